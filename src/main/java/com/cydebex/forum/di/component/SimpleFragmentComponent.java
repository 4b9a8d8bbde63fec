/*
 * Declares one fragment-scoped injector for fragments that need no module of their own. With no
 * modules listed, every injected field of these fragments must come from the bindings AppComponent
 * exposes or from an injectable constructor. The overload is chosen by the argument's declared
 * type, and only the members visible on that type are filled.
 */
package com.cydebex.forum.di.component;

import com.cydebex.forum.di.scope.FragmentScope;
import com.cydebex.forum.mvp.ui.fragment.AdFragment;
import com.cydebex.forum.mvp.ui.fragment.DateEnrollDateListFragment;
import com.cydebex.forum.mvp.ui.fragment.DateEnrollListFragment;
import com.cydebex.forum.mvp.ui.fragment.FindFragment;
import com.cydebex.forum.mvp.ui.fragment.GetMoneyFragment;
import com.cydebex.forum.mvp.ui.fragment.GetOrSendGiftFragment;
import com.cydebex.forum.mvp.ui.fragment.GetYzmFragment;
import com.cydebex.forum.mvp.ui.fragment.MyDateListFragment;
import com.cydebex.forum.mvp.ui.fragment.MyFragment;
import com.cydebex.forum.mvp.ui.fragment.MyInfoFragment;
import com.cydebex.forum.mvp.ui.fragment.MyPhotoFragment;
import com.cydebex.forum.mvp.ui.fragment.NewMemberRecommendFragment;
import com.cydebex.forum.mvp.ui.fragment.NewsFragment;
import com.cydebex.forum.mvp.ui.fragment.NewsFriendFragment;
import com.cydebex.forum.mvp.ui.fragment.NewsGiftFragment;
import com.cydebex.forum.mvp.ui.fragment.NewsNearbyFragment;
import com.cydebex.forum.mvp.ui.fragment.NewsSearchDefaultFragment;
import com.cydebex.forum.mvp.ui.fragment.StarRankFragment;
import com.cydebex.forum.mvp.ui.fragment.WeiboGoldFragment;
import com.cydebex.forum.mvp.ui.fragment.WeiboTopicPickerListFragment;

import dagger.Component;

/**
 * Fragment对象注入器
 */

@FragmentScope
@Component(dependencies = AppComponent.class)
public interface SimpleFragmentComponent {
    /**
     * Fragments registered here cannot get a binding that only a feature module provides. Such a
     * fragment needs its own component that lists that module, as LoginFragComponent does.
     */
    void inject(DateEnrollDateListFragment dateEnrollDateListFragment);

    void inject(StarRankFragment starRankFragment);

    void inject(NewsFragment newsFragment);

    void inject(AdFragment adFragment);

    void inject(WeiboTopicPickerListFragment weiboTopicPickerListFragment);

    void inject(NewMemberRecommendFragment newMemberRecommendFragment);

    void inject(NewsFriendFragment newsFriendFragment);

    void inject(GetMoneyFragment getMoneyFragment);

    void inject(MyFragment myFragment);

    void inject(MyPhotoFragment myPhotoFragment);

    void inject(NewsGiftFragment newsGiftFragment);

    void inject(GetOrSendGiftFragment getOrSendGiftFragment);

    void inject(MyInfoFragment myInfoFragment);

    void inject(GetYzmFragment getYzmFragment);

    void inject(NewsNearbyFragment newsNearbyFragment);

    void inject(WeiboGoldFragment weiboGoldFragment);

    void inject(NewsSearchDefaultFragment newsSearchDefaultFragment);

    void inject(FindFragment findFragment);

    void inject(DateEnrollListFragment dateEnrollListFragment);

    /**
     * A new fragment is supported by adding an overload with its exact type. Passing it through a
     * parent fragment type would skip the fields declared on the fragment itself.
     */
    void inject(MyDateListFragment myDateListFragment);
}

/*
 * Declares one activity-scoped injector shared by many screens that need no module of their own.
 * It lists no modules, so every field these activities ask for must come from a binding
 * AppComponent exposes or from a class with an injectable constructor. The inject overload is
 * picked from the argument's static type at compile time, and only the members visible on that
 * declared type are filled. A subclass passed through its parent type would therefore miss its own
 * fields. A new screen is added by declaring another overload here.
 */
package com.cydebex.forum.di.component;

import com.cydebex.forum.di.scope.ActivityScope;
import com.cydebex.forum.mvp.ui.WeiboSubActivity;
import com.cydebex.forum.mvp.ui.activity.AccountAndSafeActivity;
import com.cydebex.forum.mvp.ui.activity.ActivityListActivity;
import com.cydebex.forum.mvp.ui.activity.AddWeiboTopActivity;
import com.cydebex.forum.mvp.ui.activity.AdvancedSettingActivity;
import com.cydebex.forum.mvp.ui.activity.CommunicationBookActivity;
import com.cydebex.forum.mvp.ui.activity.DateEnrollActivity;
import com.cydebex.forum.mvp.ui.activity.DateLocationMapActivity;
import com.cydebex.forum.mvp.ui.activity.DateUsersLocActivity;
import com.cydebex.forum.mvp.ui.activity.LocationPickerActivity;
import com.cydebex.forum.mvp.ui.activity.MapActivity;
import com.cydebex.forum.mvp.ui.activity.NewsDatePublishActivity;
import com.cydebex.forum.mvp.ui.activity.NewsGiftActivity;
import com.cydebex.forum.mvp.ui.activity.NewsNearbyActivity;
import com.cydebex.forum.mvp.ui.activity.NoticeMsgSetting;
import com.cydebex.forum.mvp.ui.activity.PrivacySettingActivity;
import com.cydebex.forum.mvp.ui.activity.PushSettingActivity;
import com.cydebex.forum.mvp.ui.activity.RegisterOrFindPwdActivity;
import com.cydebex.forum.mvp.ui.activity.SearchLabelActivity;
import com.cydebex.forum.mvp.ui.activity.SelfIntroduceActivity;
import com.cydebex.forum.mvp.ui.activity.SendGiftActivity;
import com.cydebex.forum.mvp.ui.activity.SettingActivity;
import com.cydebex.forum.mvp.ui.activity.ShowGiftActivity;
import com.cydebex.forum.mvp.ui.activity.SmsActivity;
import com.cydebex.forum.mvp.ui.activity.TagSelectActivity;
import com.cydebex.forum.mvp.ui.activity.TopicListActivity;
import com.cydebex.forum.mvp.ui.activity.UserAtPickerActivity;
import com.cydebex.forum.mvp.ui.activity.UserInfoEditActivity;
import com.cydebex.forum.mvp.ui.activity.UserInfoGuideActivity;
import com.cydebex.forum.mvp.ui.activity.UserJobPickerActivity;
import com.cydebex.forum.mvp.ui.activity.UserPwdEditActivity;
import com.cydebex.forum.mvp.ui.activity.WebViewActivity;
import com.cydebex.forum.mvp.ui.activity.WeiboListActivity;
import com.cydebex.forum.mvp.ui.activity.WeiboLocationPickerActivity;
import com.cydebex.forum.mvp.ui.activity.WeiboReplyActivity;
import com.cydebex.forum.mvp.ui.activity.WeiboSlientActivity;
import com.cydebex.forum.mvp.ui.activity.WeiboVisiableSettingActivity;

import dagger.Component;

import multi_image_selector.MultiImageSelectorActivity;

/**
 * Activity对象注入器
 */

@ActivityScope
@Component(dependencies = AppComponent.class)
public interface SimpleActivityComponent {
    /**
     * WeiboSubActivity comes from the ui package rather than ui.activity. Its overload still
     * relies only on what AppComponent supplies.
     */
    void inject(WeiboSubActivity weiboSubActivity);

    void inject(AccountAndSafeActivity accountAndSafeActivity);

    /**
     * MultiImageSelectorActivity comes from the multi_image_selector package outside this app's
     * namespace. It is still injected through this component, so its injected fields also depend
     * on AppComponent alone.
     */
    void inject(MultiImageSelectorActivity multiImagePickerActivity);

    void inject(MapActivity mapActivity);

    void inject(UserPwdEditActivity userPwdEditActivity);

    void inject(SmsActivity smsActivity);

    void inject(PrivacySettingActivity privacySettingActivity);

    void inject(RegisterOrFindPwdActivity registerOrFindPwdActivity);

    void inject(SettingActivity settingActivity);

    void inject(AdvancedSettingActivity advancedSettingActivity);

    void inject(NoticeMsgSetting noticeMsgSetting);

    void inject(DateEnrollActivity dateEnrollActivity);

    void inject(CommunicationBookActivity communicationBookActivity);

    void inject(NewsNearbyActivity newsNearbyActivity);

    void inject(NewsDatePublishActivity newsDatePublishActivity);

    void inject(SelfIntroduceActivity selfIntroduceActivity);

    void inject(PushSettingActivity pushSettingActivity);

    void inject(SendGiftActivity sendGiftActivity);

    void inject(UserAtPickerActivity userAtPickerActivity);


    void inject(WeiboListActivity weiboListActivity);

    /**
     * The parameter name differs from its type, SearchLabelActivity. Only the type decides which
     * overload a call resolves to, and the order of the overloads does not matter.
     */
    void inject(SearchLabelActivity searchTagActivity);

    void inject(UserJobPickerActivity userInfoJobActivity);

    void inject(NewsGiftActivity newsGiftActivity);

    void inject(UserInfoEditActivity userInfoEditActivity);

    void inject(ShowGiftActivity showGiftActivity);

    void inject(UserInfoGuideActivity userInfoGuideActivity);

    void inject(TagSelectActivity tagSelectActivity);

    void inject(WeiboLocationPickerActivity weiboLocationPickerActivity);

    void inject(AddWeiboTopActivity addWeiboTopActivity);

    void inject(TopicListActivity topicListActivity);

    void inject(WeiboVisiableSettingActivity weiboVisiableSettingActivity);

    void inject(DateLocationMapActivity dateLocationMapActivity);

    void inject(WebViewActivity webViewActivity);

    void inject(DateUsersLocActivity dateUsersLocActivity);

    void inject(WeiboReplyActivity weiboReplyActivity);

    void inject(WeiboSlientActivity weiboSlientActivity);

    void inject(ActivityListActivity activityListActivity);

    void inject(LocationPickerActivity locationPickerActivity);
}

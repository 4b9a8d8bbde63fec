/*
 * Fragment-scoped injector for WeiboNoticeListFragment, whose bindings come from
 * WeiboNoticeListModule together with those that AppComponent exposes to dependent components.
 */
package com.cydebex.forum.di.component;

import com.cydebex.forum.di.module.WeiboNoticeListModule;
import com.cydebex.forum.di.scope.FragmentScope;
import com.cydebex.forum.mvp.ui.fragment.weibo.WeiboNoticeListFragment;

import dagger.Component;

@FragmentScope
@Component(modules = WeiboNoticeListModule.class, dependencies = AppComponent.class)
public interface WeiboNotiseListComponent {
    void inject(WeiboNoticeListFragment weiboNoticeListFragment);
}

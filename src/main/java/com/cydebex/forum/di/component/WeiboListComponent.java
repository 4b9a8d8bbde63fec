/*
 * Fragment-scoped injector for WeiboListFragment, whose bindings come from WeiboListFragModule
 * together with those exposed by AppComponent.
 */
package com.cydebex.forum.di.component;

import com.cydebex.forum.di.module.WeiboListFragModule;
import com.cydebex.forum.di.scope.FragmentScope;
import com.cydebex.forum.mvp.ui.fragment.weibo.WeiboListFragment;

import dagger.Component;

@FragmentScope
@Component(modules = WeiboListFragModule.class, dependencies = AppComponent.class)
public interface WeiboListComponent {
    void inject(WeiboListFragment weiboListFragment);
}

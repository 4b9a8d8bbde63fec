/*
 * Fragment-scoped injector with one inject overload per fragment type. PersonListFragment and
 * PersonListNewFragment are both served by the PersonListModule bindings and by AppComponent.
 */
package com.cydebex.forum.di.component;

import com.cydebex.forum.di.module.PersonListModule;
import com.cydebex.forum.di.scope.FragmentScope;
import com.cydebex.forum.mvp.ui.fragment.PersonListFragment;
import com.cydebex.forum.mvp.ui.fragment.PersonListNewFragment;

import dagger.Component;

@FragmentScope
@Component(modules = PersonListModule.class, dependencies = AppComponent.class)
public interface PersonListComponent {
    void inject(PersonListFragment channelWeiboListFragment);

    void inject(PersonListNewFragment personListNewFragment);
}

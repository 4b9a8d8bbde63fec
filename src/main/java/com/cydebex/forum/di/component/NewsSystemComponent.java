/*
 * Fragment-scoped injector for NewsSystemFragment, whose bindings come from NewsSystemModule
 * together with those exposed by AppComponent.
 */
package com.cydebex.forum.di.component;

import com.cydebex.forum.di.module.NewsSystemModule;
import com.cydebex.forum.di.scope.FragmentScope;
import com.cydebex.forum.mvp.ui.fragment.NewsSystemFragment;

import dagger.Component;

@FragmentScope
@Component(modules = NewsSystemModule.class, dependencies = AppComponent.class)
public interface NewsSystemComponent {
    void inject(NewsSystemFragment newsSystemListFragment);
}

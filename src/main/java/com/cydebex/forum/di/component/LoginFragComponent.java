/*
 * Declares the fragment-scoped injector for LoginFragment, drawing on LoginFragModule and on the
 * bindings AppComponent exposes.
 */
package com.cydebex.forum.di.component;

import com.cydebex.forum.di.module.LoginFragModule;
import com.cydebex.forum.di.scope.FragmentScope;
import com.cydebex.forum.mvp.ui.fragment.LoginFragment;

import dagger.Component;

@FragmentScope
@Component(modules = LoginFragModule.class, dependencies = AppComponent.class)
public interface LoginFragComponent {
    void inject(LoginFragment loginFragment);
}

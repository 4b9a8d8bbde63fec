/*
 * Lets Dagger obtain the LoginFragContract.View held by a LoginFragModule; each get() asks the
 * module again.
 */
package com.cydebex.forum.di.module;

import com.cydebex.forum.mvp.contract.LoginFragContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies the view held by LoginFragModule.provideView.
 */
public final class LoginFragModule_ProvideViewFactory implements Factory<LoginFragContract.View> {
  private final LoginFragModule module;

  public LoginFragModule_ProvideViewFactory(LoginFragModule module) {
    this.module = module;
  }

  @Override
  public LoginFragContract.View get() {
    // If the module returns null, this throws a NullPointerException with the message below,
    // because the binding is not @Nullable.
    return Preconditions.checkNotNull(
            module.provideView(),
            "Cannot return null from a non-@Nullable @Provides method");
  }

  public static LoginFragModule_ProvideViewFactory create(LoginFragModule module) {
    return new LoginFragModule_ProvideViewFactory(module);
  }
}

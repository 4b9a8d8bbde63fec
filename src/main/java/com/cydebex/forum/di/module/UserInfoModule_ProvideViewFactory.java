/*
 * Lets Dagger obtain the UserInfoContract.View held by a UserInfoModule; each get() asks the
 * module again.
 */
package com.cydebex.forum.di.module;

import com.cydebex.forum.mvp.contract.UserInfoContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies the view held by UserInfoModule.provideView.
 */
public final class UserInfoModule_ProvideViewFactory implements Factory<UserInfoContract.View> {
  private final UserInfoModule module;

  public UserInfoModule_ProvideViewFactory(UserInfoModule module) {
    this.module = module;
  }

  @Override
  public UserInfoContract.View get() {
    // A null view throws a NullPointerException with the message below, because the binding is not
    // @Nullable.
    return Preconditions.checkNotNull(
            module.provideView(),
            "Cannot return null from a non-@Nullable @Provides method");
  }

  public static UserInfoModule_ProvideViewFactory create(UserInfoModule module) {
    return new UserInfoModule_ProvideViewFactory(module);
  }
}

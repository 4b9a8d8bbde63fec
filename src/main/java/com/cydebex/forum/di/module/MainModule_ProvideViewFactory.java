/*
 * Lets Dagger obtain the MainContract.View stored in a MainModule; get() asks the module on every
 * call.
 */
package com.cydebex.forum.di.module;

import com.cydebex.forum.mvp.contract.MainContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies the view held by MainModule.provideView.
 */
public final class MainModule_ProvideViewFactory implements Factory<MainContract.View> {
  private final MainModule module;

  public MainModule_ProvideViewFactory(MainModule module) {
    this.module = module;
  }

  @Override
  public MainContract.View get() {
    // A null view throws a NullPointerException with the message below, since provideView is not
    // marked @Nullable.
    return Preconditions.checkNotNull(
            module.provideView(),
            "Cannot return null from a non-@Nullable @Provides method");
  }

  public static MainModule_ProvideViewFactory create(MainModule module) {
    return new MainModule_ProvideViewFactory(module);
  }
}

/*
 * Lets Dagger obtain the SplashContract.View held by a SplashModule through provideUserView; each
 * get() asks the module again.
 */
package com.cydebex.forum.di.module;

import com.cydebex.forum.mvp.contract.SplashContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies the view held by SplashModule.provideUserView.
 */
public final class SplashModule_ProvideUserViewFactory implements Factory<SplashContract.View> {
  private final SplashModule module;

  public SplashModule_ProvideUserViewFactory(SplashModule module) {
    this.module = module;
  }

  @Override
  public SplashContract.View get() {
    // A null view throws a NullPointerException with the message below, since the binding is not
    // @Nullable.
    return Preconditions.checkNotNull(
            module.provideUserView(),
            "Cannot return null from a non-@Nullable @Provides method");
  }

  public static SplashModule_ProvideUserViewFactory create(SplashModule module) {
    return new SplashModule_ProvideUserViewFactory(module);
  }
}

/*
 * Lets Dagger obtain the WeiboPostContract.View held by a WeiboPostModule; each get() asks the
 * module again and stores nothing.
 */
package com.cydebex.forum.di.module;

import com.cydebex.forum.mvp.contract.WeiboPostContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies the view held by WeiboPostModule.provideView.
 */
public final class WeiboPostModule_ProvideViewFactory implements Factory<WeiboPostContract.View> {
  private final WeiboPostModule module;

  public WeiboPostModule_ProvideViewFactory(WeiboPostModule module) {
    this.module = module;
  }

  @Override
  public WeiboPostContract.View get() {
    // A null view throws a NullPointerException with the message below, since the binding is not
    // @Nullable.
    return Preconditions.checkNotNull(
            module.provideView(),
            "Cannot return null from a non-@Nullable @Provides method");
  }

  public static WeiboPostModule_ProvideViewFactory create(WeiboPostModule module) {
    return new WeiboPostModule_ProvideViewFactory(module);
  }
}

/*
 * Lets Dagger obtain the WeiboDetailContract.View held by a WeiboDetailModule; each get() asks the
 * module again and stores nothing.
 */
package com.cydebex.forum.di.module;

import com.cydebex.forum.mvp.contract.WeiboDetailContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies the view held by WeiboDetailModule.provideView.
 */
public final class WeiboDetailModule_ProvideViewFactory implements Factory<WeiboDetailContract.View> {
  private final WeiboDetailModule module;

  public WeiboDetailModule_ProvideViewFactory(WeiboDetailModule module) {
    this.module = module;
  }

  @Override
  public WeiboDetailContract.View get() {
    // A null from provideView becomes a NullPointerException carrying this message, as the binding
    // is not @Nullable.
    return Preconditions.checkNotNull(
            module.provideView(),
            "Cannot return null from a non-@Nullable @Provides method");
  }

  public static WeiboDetailModule_ProvideViewFactory create(WeiboDetailModule module) {
    return new WeiboDetailModule_ProvideViewFactory(module);
  }
}

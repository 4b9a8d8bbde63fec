/*
 * Lets Dagger obtain the WeiboListFragContract.View held by a WeiboListFragModule; each get() asks
 * the module again and stores nothing.
 */
package com.cydebex.forum.di.module;

import com.cydebex.forum.mvp.contract.WeiboListFragContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies the view held by WeiboListFragModule.provideView.
 */
public final class WeiboListFragModule_ProvideViewFactory implements Factory<WeiboListFragContract.View> {
  private final WeiboListFragModule module;

  public WeiboListFragModule_ProvideViewFactory(WeiboListFragModule module) {
    this.module = module;
  }

  @Override
  public WeiboListFragContract.View get() {
    // A null from provideView becomes a NullPointerException carrying this message, as the binding
    // is not marked @Nullable.
    return Preconditions.checkNotNull(
            module.provideView(),
            "Cannot return null from a non-@Nullable @Provides method");
  }

  public static WeiboListFragModule_ProvideViewFactory create(WeiboListFragModule module) {
    return new WeiboListFragModule_ProvideViewFactory(module);
  }
}

/*
 * Lets Dagger obtain the WeiboNoticeContract.View held by a WeiboNoticeListModule; each call to
 * get() asks the module again and stores nothing.
 */
package com.cydebex.forum.di.module;

import com.cydebex.forum.mvp.contract.WeiboNoticeContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies the view held by WeiboNoticeListModule.provideView.
 */
public final class WeiboNoticeListModule_ProvideViewFactory implements Factory<WeiboNoticeContract.View> {
  private final WeiboNoticeListModule module;

  public WeiboNoticeListModule_ProvideViewFactory(WeiboNoticeListModule module) {
    this.module = module;
  }

  @Override
  public WeiboNoticeContract.View get() {
    // A null from provideView becomes a NullPointerException carrying this message, as the binding
    // is not marked @Nullable.
    return Preconditions.checkNotNull(
            module.provideView(),
            "Cannot return null from a non-@Nullable @Provides method");
  }

  public static WeiboNoticeListModule_ProvideViewFactory create(WeiboNoticeListModule module) {
    return new WeiboNoticeListModule_ProvideViewFactory(module);
  }
}

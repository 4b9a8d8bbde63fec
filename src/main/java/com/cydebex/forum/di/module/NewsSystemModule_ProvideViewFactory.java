/*
 * Lets Dagger obtain the NewsSystemContract.View held by a NewsSystemModule; each get() asks the
 * module again and stores nothing.
 */
package com.cydebex.forum.di.module;

import com.cydebex.forum.mvp.contract.NewsSystemContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies the view held by NewsSystemModule.provideView.
 */
public final class NewsSystemModule_ProvideViewFactory implements Factory<NewsSystemContract.View> {
  private final NewsSystemModule module;

  public NewsSystemModule_ProvideViewFactory(NewsSystemModule module) {
    this.module = module;
  }

  @Override
  public NewsSystemContract.View get() {
    // A null from provideView becomes a NullPointerException carrying this message, as the binding
    // is not @Nullable.
    return Preconditions.checkNotNull(
            module.provideView(),
            "Cannot return null from a non-@Nullable @Provides method");
  }

  public static NewsSystemModule_ProvideViewFactory create(NewsSystemModule module) {
    return new NewsSystemModule_ProvideViewFactory(module);
  }
}

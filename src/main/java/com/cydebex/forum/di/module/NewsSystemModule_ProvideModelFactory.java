/*
 * Supplies the NewsSystemContract.Model binding by asking modelProvider for a NewsSystemModel,
 * passing it through NewsSystemModule.provideModel, and rejecting a null result with a
 * NullPointerException.
 */
package com.cydebex.forum.di.module;

import com.cydebex.forum.mvp.contract.NewsSystemContract;
import com.cydebex.forum.mvp.model.NewsSystemModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NewsSystemModule_ProvideModelFactory
    implements Factory<NewsSystemContract.Model> {
  private final NewsSystemModule module;

  private final Provider<NewsSystemModel> modelProvider;

  public NewsSystemModule_ProvideModelFactory(
      NewsSystemModule module, Provider<NewsSystemModel> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  @Override
  public NewsSystemContract.Model get() {
    // modelProvider.get() runs first on every call, so building a NewsSystemModel costs something
    // here unless the provider itself caches.
    return Preconditions.checkNotNull(
        module.provideModel(modelProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static NewsSystemModule_ProvideModelFactory create(
      NewsSystemModule module, Provider<NewsSystemModel> modelProvider) {
    return new NewsSystemModule_ProvideModelFactory(module, modelProvider);
  }

  public static NewsSystemContract.Model proxyProvideModel(
      NewsSystemModule instance, NewsSystemModel model) {
    // Same null check as get(), for callers that already hold a NewsSystemModel and need no
    // Provider.
    return Preconditions.checkNotNull(
        instance.provideModel(model),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}

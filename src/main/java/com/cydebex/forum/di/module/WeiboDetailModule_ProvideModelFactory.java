/*
 * Turns WeiboDetailModule.provideModel into a Factory: get() asks modelProvider for a
 * WeiboDetailModel and passes it to provideModel, which returns it unchanged, then throws a
 * NullPointerException if that value is null.
 */
package com.cydebex.forum.di.module;

import com.cydebex.forum.mvp.contract.WeiboDetailContract;
import com.cydebex.forum.mvp.model.WeiboDetailModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class WeiboDetailModule_ProvideModelFactory
    implements Factory<WeiboDetailContract.Model> {
  private final WeiboDetailModule module;

  private final Provider<WeiboDetailModel> modelProvider;

  public WeiboDetailModule_ProvideModelFactory(
      WeiboDetailModule module, Provider<WeiboDetailModel> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  @Override
  public WeiboDetailContract.Model get() {
    // Not cached here; the activity scope on provideModel is applied by the component around this
    // factory.
    return Preconditions.checkNotNull(
        module.provideModel(modelProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static WeiboDetailModule_ProvideModelFactory create(
      WeiboDetailModule module, Provider<WeiboDetailModel> modelProvider) {
    return new WeiboDetailModule_ProvideModelFactory(module, modelProvider);
  }

  public static WeiboDetailContract.Model proxyProvideModel(
      WeiboDetailModule instance, WeiboDetailModel model) {
    // Static form that takes a ready WeiboDetailModel, with the same non-null check and message.
    return Preconditions.checkNotNull(
        instance.provideModel(model),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}

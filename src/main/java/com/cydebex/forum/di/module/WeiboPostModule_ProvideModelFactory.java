/*
 * Supplies WeiboPostContract.Model: get() asks modelProvider for a WeiboPostModel, passes it to
 * WeiboPostModule.provideModel, and returns the result after a non-null check that throws
 * NullPointerException.
 */
package com.cydebex.forum.di.module;

import com.cydebex.forum.mvp.contract.WeiboPostContract;
import com.cydebex.forum.mvp.model.WeiboPostModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class WeiboPostModule_ProvideModelFactory
    implements Factory<WeiboPostContract.Model> {
  private final WeiboPostModule module;

  private final Provider<WeiboPostModel> modelProvider;

  public WeiboPostModule_ProvideModelFactory(
      WeiboPostModule module, Provider<WeiboPostModel> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  @Override
  public WeiboPostContract.Model get() {
    // provideModel returns its argument, so the outcome mirrors modelProvider.get();
    // activity-scoped reuse is applied by the component, not here.
    return Preconditions.checkNotNull(
        module.provideModel(modelProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static WeiboPostModule_ProvideModelFactory create(
      WeiboPostModule module, Provider<WeiboPostModel> modelProvider) {
    return new WeiboPostModule_ProvideModelFactory(module, modelProvider);
  }

  public static WeiboPostContract.Model proxyProvideModel(
      WeiboPostModule instance, WeiboPostModel model) {
    // Static path for an already built WeiboPostModel, with the same message on null.
    return Preconditions.checkNotNull(
        instance.provideModel(model),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}

/*
 * Supplies WeiboListFragContract.Model: get() takes a WeiboListFragModel from modelProvider, runs
 * it through WeiboListFragModule.provideModel, and guards the result with a non-null check that
 * throws NullPointerException.
 */
package com.cydebex.forum.di.module;

import com.cydebex.forum.mvp.contract.WeiboListFragContract;
import com.cydebex.forum.mvp.model.WeiboListFragModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class WeiboListFragModule_ProvideModelFactory
    implements Factory<WeiboListFragContract.Model> {
  private final WeiboListFragModule module;

  private final Provider<WeiboListFragModel> modelProvider;

  public WeiboListFragModule_ProvideModelFactory(
      WeiboListFragModule module, Provider<WeiboListFragModel> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  @Override
  public WeiboListFragContract.Model get() {
    // Because provideModel returns its argument, a null here can only come from modelProvider;
    // keeping one instance per fragment component is left to the component.
    return Preconditions.checkNotNull(
        module.provideModel(modelProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static WeiboListFragModule_ProvideModelFactory create(
      WeiboListFragModule module, Provider<WeiboListFragModel> modelProvider) {
    return new WeiboListFragModule_ProvideModelFactory(module, modelProvider);
  }

  public static WeiboListFragContract.Model proxyProvideModel(
      WeiboListFragModule instance, WeiboListFragModel model) {
    // Static variant for a WeiboListFragModel the caller already has.
    return Preconditions.checkNotNull(
        instance.provideModel(model),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}

/*
 * Provides WeiboNoticeContract.Model from WeiboNoticeListModule: on each get() a
 * WeiboNoticeListModel comes from modelProvider and goes through provideModel, and it is returned
 * only if non-null, otherwise a NullPointerException is thrown.
 */
package com.cydebex.forum.di.module;

import com.cydebex.forum.mvp.contract.WeiboNoticeContract;
import com.cydebex.forum.mvp.model.WeiboNoticeListModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class WeiboNoticeListModule_ProvideModelFactory
    implements Factory<WeiboNoticeContract.Model> {
  private final WeiboNoticeListModule module;

  private final Provider<WeiboNoticeListModel> modelProvider;

  public WeiboNoticeListModule_ProvideModelFactory(
      WeiboNoticeListModule module, Provider<WeiboNoticeListModel> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  @Override
  public WeiboNoticeContract.Model get() {
    // The provider is called on every get(); any reuse of one Model per fragment component comes
    // from the component's scoping, not from this class.
    return Preconditions.checkNotNull(
        module.provideModel(modelProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static WeiboNoticeListModule_ProvideModelFactory create(
      WeiboNoticeListModule module, Provider<WeiboNoticeListModel> modelProvider) {
    return new WeiboNoticeListModule_ProvideModelFactory(module, modelProvider);
  }

  public static WeiboNoticeContract.Model proxyProvideModel(
      WeiboNoticeListModule instance, WeiboNoticeListModel model) {
    // Static entry for a caller that already holds a WeiboNoticeListModel.
    return Preconditions.checkNotNull(
        instance.provideModel(model),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}

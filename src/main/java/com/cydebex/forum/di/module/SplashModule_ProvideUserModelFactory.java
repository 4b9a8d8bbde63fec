/*
 * Supplies SplashContract.Model by taking a SplashModel from modelProvider, passing it to
 * SplashModule.provideUserModel, and rejecting a null result with a NullPointerException.
 */
package com.cydebex.forum.di.module;

import com.cydebex.forum.mvp.contract.SplashContract;
import com.cydebex.forum.mvp.model.SplashModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SplashModule_ProvideUserModelFactory
    implements Factory<SplashContract.Model> {
  private final SplashModule module;

  private final Provider<SplashModel> modelProvider;

  public SplashModule_ProvideUserModelFactory(
      SplashModule module, Provider<SplashModel> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  @Override
  public SplashContract.Model get() {
    // The provider is queried afresh on every call, and whatever provideUserModel returns for that
    // SplashModel is passed on only if it is non-null.
    return Preconditions.checkNotNull(
        module.provideUserModel(modelProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static SplashModule_ProvideUserModelFactory create(
      SplashModule module, Provider<SplashModel> modelProvider) {
    return new SplashModule_ProvideUserModelFactory(module, modelProvider);
  }

  public static SplashContract.Model proxyProvideUserModel(
      SplashModule instance, SplashModel model) {
    // Static counterpart for when a SplashModel instance is already at hand; it applies the same
    // non-null rule and message.
    return Preconditions.checkNotNull(
        instance.provideUserModel(model),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}

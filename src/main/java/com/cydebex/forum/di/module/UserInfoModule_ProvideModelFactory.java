/*
 * Provides UserInfoContract.Model: each get() fetches a UserInfoModel from modelProvider, feeds it
 * to UserInfoModule.provideModel, and returns the result only if it is non-null.
 */
package com.cydebex.forum.di.module;

import com.cydebex.forum.mvp.contract.UserInfoContract;
import com.cydebex.forum.mvp.model.UserInfoModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UserInfoModule_ProvideModelFactory
    implements Factory<UserInfoContract.Model> {
  private final UserInfoModule module;

  private final Provider<UserInfoModel> modelProvider;

  public UserInfoModule_ProvideModelFactory(
      UserInfoModule module, Provider<UserInfoModel> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  @Override
  public UserInfoContract.Model get() {
    // Throws NullPointerException with the fixed message below when provideModel yields null, so a
    // misconfigured module fails at injection time.
    return Preconditions.checkNotNull(
        module.provideModel(modelProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static UserInfoModule_ProvideModelFactory create(
      UserInfoModule module, Provider<UserInfoModel> modelProvider) {
    return new UserInfoModule_ProvideModelFactory(module, modelProvider);
  }

  public static UserInfoContract.Model proxyProvideModel(
      UserInfoModule instance, UserInfoModel model) {
    // Same provision for a caller that supplies the UserInfoModel directly instead of through a
    // Provider.
    return Preconditions.checkNotNull(
        instance.provideModel(model),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}

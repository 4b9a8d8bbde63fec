/*
 * Binds LoginFragModel to LoginFragContract.Model by passing the model from modelProvider through
 * provideModel on the stored LoginFragModule, which returns its argument as is. The model is
 * fetched each time get() runs, so sharing depends on the provider given to create().
 * proxyProvideModel performs the same call with values already in hand. Both paths throw
 * NullPointerException if the result is null.
 */
package com.cydebex.forum.di.module;

import com.cydebex.forum.mvp.contract.LoginFragContract;
import com.cydebex.forum.mvp.model.LoginFragModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LoginFragModule_ProvideModelFactory implements Factory<LoginFragContract.Model> {
  private final LoginFragModule module;

  private final Provider<LoginFragModel> modelProvider;

  public LoginFragModule_ProvideModelFactory(LoginFragModule module, Provider<LoginFragModel> modelProvider) {

    this.module = module;

    this.modelProvider = modelProvider;
  }

  @Override
  public LoginFragContract.Model get() {  
    return Preconditions.checkNotNull(
            module.provideModel(modelProvider.get()), 
            "Cannot return null from a non-@Nullable @Provides method");
  }

  public static LoginFragModule_ProvideModelFactory create(LoginFragModule module, Provider<LoginFragModel> modelProvider) {

      return new LoginFragModule_ProvideModelFactory(module, modelProvider);
  }

  public static LoginFragContract.Model proxyProvideModel(LoginFragModule instance, LoginFragModel model) {  
    return Preconditions.checkNotNull(
            instance.provideModel(model), 
            "Cannot return null from a non-@Nullable @Provides method");
  }
}

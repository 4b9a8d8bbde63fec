/*
 * Yields MainContract.Model by fetching a MainModel from modelProvider and passing it to
 * provideModel on the stored MainModule. Nothing is cached, so each get() asks the provider again.
 * create() pairs the module and provider, while proxyProvideModel skips the provider and calls the
 * module directly with a given model. A null return throws NullPointerException with the stated
 * message.
 */
package com.cydebex.forum.di.module;

import com.cydebex.forum.mvp.contract.MainContract;
import com.cydebex.forum.mvp.model.MainModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MainModule_ProvideModelFactory implements Factory<MainContract.Model> {
  private final MainModule module;

  private final Provider<MainModel> modelProvider;

  public MainModule_ProvideModelFactory(MainModule module, Provider<MainModel> modelProvider) {

    this.module = module;

    this.modelProvider = modelProvider;
  }

  @Override
  public MainContract.Model get() {  
    return Preconditions.checkNotNull(
            module.provideModel(modelProvider.get()), 
            "Cannot return null from a non-@Nullable @Provides method");
  }

  public static MainModule_ProvideModelFactory create(MainModule module, Provider<MainModel> modelProvider) {

      return new MainModule_ProvideModelFactory(module, modelProvider);
  }

  public static MainContract.Model proxyProvideModel(MainModule instance, MainModel model) {  
    return Preconditions.checkNotNull(
            instance.provideModel(model), 
            "Cannot return null from a non-@Nullable @Provides method");
  }
}

/*
 * Turns a DateDetailModel into the DateDetailContract.Model binding by passing it through
 * provideModel on the DateDetailModule supplied at construction. get() asks modelProvider for the
 * model each time it runs, so whether that model is shared depends on the provider passed to
 * create(). The static proxy makes the same call for a module and model already in hand. Both
 * throw NullPointerException on a null result.
 */
package com.cydebex.forum.di.module;

import com.cydebex.forum.mvp.contract.DateDetailContract;
import com.cydebex.forum.mvp.model.DateDetailModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DateDetailModule_ProvideModelFactory implements Factory<DateDetailContract.Model> {
  private final DateDetailModule module;

  private final Provider<DateDetailModel> modelProvider;

  public DateDetailModule_ProvideModelFactory(DateDetailModule module, Provider<DateDetailModel> modelProvider) {

    this.module = module;

    this.modelProvider = modelProvider;
  }

  @Override
  public DateDetailContract.Model get() {  
    return Preconditions.checkNotNull(
            module.provideModel(modelProvider.get()), 
            "Cannot return null from a non-@Nullable @Provides method");
  }

  public static DateDetailModule_ProvideModelFactory create(DateDetailModule module, Provider<DateDetailModel> modelProvider) {

      return new DateDetailModule_ProvideModelFactory(module, modelProvider);
  }

  public static DateDetailContract.Model proxyProvideModel(DateDetailModule instance, DateDetailModel model) {  
    return Preconditions.checkNotNull(
            instance.provideModel(model), 
            "Cannot return null from a non-@Nullable @Provides method");
  }
}

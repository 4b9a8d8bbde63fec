/*
 * Produces PersonListContract.Model from PersonListModule: get() obtains a PersonListModel from
 * modelProvider, routes it through provideModel, and fails with a NullPointerException if the
 * module returns null.
 */
package com.cydebex.forum.di.module;

import com.cydebex.forum.mvp.contract.PersonListContract;
import com.cydebex.forum.mvp.model.PersonListModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PersonListModule_ProvideModelFactory
    implements Factory<PersonListContract.Model> {
  private final PersonListModule module;

  private final Provider<PersonListModel> modelProvider;

  public PersonListModule_ProvideModelFactory(
      PersonListModule module, Provider<PersonListModel> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  @Override
  public PersonListContract.Model get() {
    // provideModel returns its argument, so the value here is exactly what modelProvider.get()
    // gave, and a null from the provider trips the check.
    return Preconditions.checkNotNull(
        module.provideModel(modelProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static PersonListModule_ProvideModelFactory create(
      PersonListModule module, Provider<PersonListModel> modelProvider) {
    return new PersonListModule_ProvideModelFactory(module, modelProvider);
  }

  public static PersonListContract.Model proxyProvideModel(
      PersonListModule instance, PersonListModel model) {
    // Lets callers bypass the Provider when a PersonListModel is already built.
    return Preconditions.checkNotNull(
        instance.provideModel(model),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}

/*
 * Lets Dagger obtain the PersonListContract.View held by a PersonListModule; each get() asks the
 * module again and stores nothing.
 */
package com.cydebex.forum.di.module;

import com.cydebex.forum.mvp.contract.PersonListContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies the view held by PersonListModule.provideView.
 */
public final class PersonListModule_ProvideViewFactory implements Factory<PersonListContract.View> {
  private final PersonListModule module;

  public PersonListModule_ProvideViewFactory(PersonListModule module) {
    this.module = module;
  }

  @Override
  public PersonListContract.View get() {
    // A null from provideView becomes a NullPointerException carrying this message, as the binding
    // is not @Nullable.
    return Preconditions.checkNotNull(
            module.provideView(),
            "Cannot return null from a non-@Nullable @Provides method");
  }

  public static PersonListModule_ProvideViewFactory create(PersonListModule module) {
    return new PersonListModule_ProvideViewFactory(module);
  }
}

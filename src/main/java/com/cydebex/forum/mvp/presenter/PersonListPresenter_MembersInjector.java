/*
 * Sets the rxErrorHandler field of an existing PersonListPresenter from a Provider. injectMembers
 * takes one value from the provider on each call and passes it to the static injectRxErrorHandler,
 * which can also be called directly with a handler already in hand.
 */
package com.cydebex.forum.mvp.presenter;

import dagger.MembersInjector;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class PersonListPresenter_MembersInjector implements MembersInjector<PersonListPresenter> {
  private final Provider<RxErrorHandler> rxErrorHandlerProvider;

  public PersonListPresenter_MembersInjector(Provider<RxErrorHandler> rxErrorHandlerProvider) {
    this.rxErrorHandlerProvider = rxErrorHandlerProvider;
  }

  public static MembersInjector<PersonListPresenter> create(
      Provider<RxErrorHandler> rxErrorHandlerProvider) {
    return new PersonListPresenter_MembersInjector(rxErrorHandlerProvider);
  }

  @Override
  public void injectMembers(PersonListPresenter instance) {
    injectRxErrorHandler(instance, rxErrorHandlerProvider.get());
  }

  public static void injectRxErrorHandler(PersonListPresenter instance,
      RxErrorHandler rxErrorHandler) {
    // This is a direct field write, so rxErrorHandler must be non-private and visible within this
    // package.
    instance.rxErrorHandler = rxErrorHandler;
  }
}

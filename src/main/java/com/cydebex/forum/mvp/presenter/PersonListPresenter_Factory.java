/*
 * Creates PersonListPresenter objects. get constructs one from the model and view providers, then
 * sets its rxErrorHandler through PersonListPresenter_MembersInjector. Each call to get builds a
 * new presenter and queries the providers again.
 */
package com.cydebex.forum.mvp.presenter;

import com.cydebex.forum.mvp.contract.PersonListContract;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

// 封装工厂类，用于实际创建对象
public final class PersonListPresenter_Factory implements Factory<PersonListPresenter> {
  private final Provider<PersonListContract.Model> modelProvider;

  private final Provider<PersonListContract.View> viewProvider;

  private final Provider<RxErrorHandler> rxErrorHandlerProvider;

  public PersonListPresenter_Factory(
      Provider<PersonListContract.Model> modelProvider,
      Provider<PersonListContract.View> viewProvider,
      Provider<RxErrorHandler> rxErrorHandlerProvider) {
    this.modelProvider = modelProvider;
    this.viewProvider = viewProvider;
    this.rxErrorHandlerProvider = rxErrorHandlerProvider;
  }

  @Override
  public PersonListPresenter get() {
    PersonListPresenter instance =
        new PersonListPresenter(modelProvider.get(), viewProvider.get());
    // The handler is assigned after construction, so rxErrorHandler is null inside the
    // constructor. Every ErrorHandleSubscriber the presenter creates later uses this value.
    PersonListPresenter_MembersInjector.injectRxErrorHandler(instance, rxErrorHandlerProvider.get());
    return instance;
  }

  public static PersonListPresenter_Factory create(
      Provider<PersonListContract.Model> modelProvider,
      Provider<PersonListContract.View> viewProvider,
      Provider<RxErrorHandler> rxErrorHandlerProvider) {
    return new PersonListPresenter_Factory(modelProvider, viewProvider, rxErrorHandlerProvider);
  }

  /**
   * Leaves rxErrorHandler unset, so the caller has to assign it before load or any other request
   * that builds an ErrorHandleSubscriber.
   */
  public static PersonListPresenter newPersonListPresenter(
      PersonListContract.Model model, PersonListContract.View rootView) {
    return new PersonListPresenter(model, rootView);
  }
}

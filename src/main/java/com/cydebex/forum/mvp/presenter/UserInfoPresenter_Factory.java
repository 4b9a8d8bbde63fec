/*
 * Builds UserInfoPresenter for the dependency graph: get() takes a fresh model and view from their
 * providers, calls the constructor, then fills the rxErrorHandler field through
 * UserInfoPresenter_MembersInjector. Construction and field injection happen in that order because
 * the handler is a field, not a constructor argument. newUserInfoPresenter only runs the
 * constructor, so the presenter it returns has no handler set by this method.
 */
package com.cydebex.forum.mvp.presenter;

import com.cydebex.forum.mvp.contract.UserInfoContract;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class UserInfoPresenter_Factory implements Factory<UserInfoPresenter> {
  private final Provider<UserInfoContract.Model> modelProvider;

  private final Provider<UserInfoContract.View> viewProvider;

  private final Provider<RxErrorHandler> rxErrorHandlerProvider;

  public UserInfoPresenter_Factory(
      Provider<UserInfoContract.Model> modelProvider,
      Provider<UserInfoContract.View> viewProvider,
      Provider<RxErrorHandler> rxErrorHandlerProvider) {
    this.modelProvider = modelProvider;
    this.viewProvider = viewProvider;
    this.rxErrorHandlerProvider = rxErrorHandlerProvider;
  }

  @Override
  public UserInfoPresenter get() {
    UserInfoPresenter instance = new UserInfoPresenter(modelProvider.get(), viewProvider.get());
    // Injection follows construction, so the handler is present before any presenter method can
    // subscribe.
    UserInfoPresenter_MembersInjector.injectRxErrorHandler(instance, rxErrorHandlerProvider.get());
    return instance;
  }

  public static UserInfoPresenter_Factory create(
      Provider<UserInfoContract.Model> modelProvider,
      Provider<UserInfoContract.View> viewProvider,
      Provider<RxErrorHandler> rxErrorHandlerProvider) {
    return new UserInfoPresenter_Factory(modelProvider, viewProvider, rxErrorHandlerProvider);
  }

  public static UserInfoPresenter newUserInfoPresenter(
      UserInfoContract.Model model, UserInfoContract.View rootView) {
    return new UserInfoPresenter(model, rootView);
  }
}

/*
 * Sets the presenter's package-visible rxErrorHandler field after construction, because that
 * dependency is a field and not a constructor argument. injectMembers pulls a handler from the
 * provider on each call, while the static injectRxErrorHandler takes one directly and is what
 * UserInfoPresenter_Factory.get() uses.
 */
package com.cydebex.forum.mvp.presenter;

import dagger.MembersInjector;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class UserInfoPresenter_MembersInjector
    implements MembersInjector<UserInfoPresenter> {
  private final Provider<RxErrorHandler> rxErrorHandlerProvider;

  public UserInfoPresenter_MembersInjector(Provider<RxErrorHandler> rxErrorHandlerProvider) {
    this.rxErrorHandlerProvider = rxErrorHandlerProvider;
  }

  public static MembersInjector<UserInfoPresenter> create(
      Provider<RxErrorHandler> rxErrorHandlerProvider) {
    return new UserInfoPresenter_MembersInjector(rxErrorHandlerProvider);
  }

  @Override
  public void injectMembers(UserInfoPresenter instance) {
    injectRxErrorHandler(instance, rxErrorHandlerProvider.get());
  }

  public static void injectRxErrorHandler(
      UserInfoPresenter instance, RxErrorHandler rxErrorHandler) {
    // Direct field write; it works only because the field is package-visible and this class is in
    // the same package.
    instance.rxErrorHandler = rxErrorHandler;
  }
}

/*
 * Fills the two field-injected members of an already built LoginFragPresenter, the Application and
 * the RxErrorHandler. injectMembers reads one value from each stored provider. The static setters
 * take values directly, and the factory calls them after construction.
 */
package com.cydebex.forum.mvp.presenter;

import android.app.Application;

import dagger.MembersInjector;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class LoginFragPresenter_MembersInjector
    implements MembersInjector<LoginFragPresenter> {
  private final Provider<Application> mApplicationProvider;

  private final Provider<RxErrorHandler> rxErrorHandlerProvider;

  public LoginFragPresenter_MembersInjector(
      Provider<Application> mApplicationProvider,
      Provider<RxErrorHandler> rxErrorHandlerProvider) {
    this.mApplicationProvider = mApplicationProvider;
    this.rxErrorHandlerProvider = rxErrorHandlerProvider;
  }

  public static MembersInjector<LoginFragPresenter> create(
      Provider<Application> mApplicationProvider,
      Provider<RxErrorHandler> rxErrorHandlerProvider) {
    return new LoginFragPresenter_MembersInjector(
            mApplicationProvider, rxErrorHandlerProvider);
  }

  @Override
  public void injectMembers(LoginFragPresenter instance) {
    // The two assignments write independent package-access fields, so their order does not matter.
    injectMApplication(instance, mApplicationProvider.get());
    injectRxErrorHandler(instance, rxErrorHandlerProvider.get());
  }

  public static void injectMApplication(LoginFragPresenter instance, Application mApplication) {
    instance.mApplication = mApplication;
  }

  public static void injectRxErrorHandler(LoginFragPresenter instance, RxErrorHandler rxErrorHandler) {
    instance.rxErrorHandler = rxErrorHandler;
  }
}

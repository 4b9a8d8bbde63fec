/*
 * Sets the presenter's package-private rxErrorHandler field, which constructor injection does not
 * fill. Both the instance method and the factory use the static injectRxErrorHandler, and each
 * call takes the handler from the provider.
 */
package com.cydebex.forum.mvp.presenter;

import dagger.MembersInjector;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class WeiboListFragPresenter_MembersInjector
    implements MembersInjector<WeiboListFragPresenter> {
  private final Provider<RxErrorHandler> rxErrorHandlerProvider;

  public WeiboListFragPresenter_MembersInjector(
      Provider<RxErrorHandler> rxErrorHandlerProvider) {
    this.rxErrorHandlerProvider = rxErrorHandlerProvider;
  }

  public static MembersInjector<WeiboListFragPresenter> create(
      Provider<RxErrorHandler> rxErrorHandlerProvider) {
    return new WeiboListFragPresenter_MembersInjector(rxErrorHandlerProvider);
  }

  @Override
  public void injectMembers(WeiboListFragPresenter instance) {
    injectRxErrorHandler(instance, rxErrorHandlerProvider.get());
  }

  public static void injectRxErrorHandler(
      WeiboListFragPresenter instance, RxErrorHandler rxErrorHandler) {
    // This direct assignment needs the field to be package-private and in the same package.
    instance.rxErrorHandler = rxErrorHandler;
  }
}

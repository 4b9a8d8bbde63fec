/*
 * Sets the presenter's public rxErrorHandler field. It works either through an instance and
 * injectMembers, or through the static injectRxErrorHandler that the factory calls after
 * construction.
 */
package com.cydebex.forum.mvp.presenter;

import dagger.MembersInjector;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class WeiboDetailPresenter_MembersInjector implements MembersInjector<WeiboDetailPresenter> {
  private final Provider<RxErrorHandler> rxErrorHandlerProvider;

  public WeiboDetailPresenter_MembersInjector(Provider<RxErrorHandler> rxErrorHandlerProvider) {
    this.rxErrorHandlerProvider = rxErrorHandlerProvider;
  }

  public static MembersInjector<WeiboDetailPresenter> create(
      Provider<RxErrorHandler> rxErrorHandlerProvider) {
    return new WeiboDetailPresenter_MembersInjector(rxErrorHandlerProvider);
  }

  @Override
  public void injectMembers(WeiboDetailPresenter instance) {
    // Each injection calls the provider again; whether that gives a shared handler depends on the
    // binding's scope.
    injectRxErrorHandler(instance, rxErrorHandlerProvider.get());
  }

  public static void injectRxErrorHandler(WeiboDetailPresenter instance,
      RxErrorHandler rxErrorHandler) {
    instance.rxErrorHandler = rxErrorHandler;
  }
}

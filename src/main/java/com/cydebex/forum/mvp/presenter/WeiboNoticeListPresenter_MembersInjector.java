/*
 * Fills the notice presenter's package-private rxErrorHandler field, which the constructor does
 * not take. The factory and injectMembers both go through the static injectRxErrorHandler, and
 * each call takes the handler from the provider.
 */
package com.cydebex.forum.mvp.presenter;

import dagger.MembersInjector;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class WeiboNoticeListPresenter_MembersInjector
    implements MembersInjector<WeiboNoticeListPresenter> {
  private final Provider<RxErrorHandler> rxErrorHandlerProvider;

  public WeiboNoticeListPresenter_MembersInjector(
      Provider<RxErrorHandler> rxErrorHandlerProvider) {
    this.rxErrorHandlerProvider = rxErrorHandlerProvider;
  }

  public static MembersInjector<WeiboNoticeListPresenter> create(
      Provider<RxErrorHandler> rxErrorHandlerProvider) {
    return new WeiboNoticeListPresenter_MembersInjector(rxErrorHandlerProvider);
  }

  @Override
  public void injectMembers(WeiboNoticeListPresenter instance) {
    injectRxErrorHandler(instance, rxErrorHandlerProvider.get());
  }

  public static void injectRxErrorHandler(
      WeiboNoticeListPresenter instance, RxErrorHandler rxErrorHandler) {
    // Works only because the field is package-private and this class is in the same package.
    instance.rxErrorHandler = rxErrorHandler;
  }
}

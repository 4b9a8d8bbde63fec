/*
 * Dagger factory that builds WeiboNoticeListPresenter. get() calls the constructor with the model
 * and view from their providers, then sets rxErrorHandler through the members injector, so each
 * call returns a new presenter with all its dependencies filled.
 */
package com.cydebex.forum.mvp.presenter;

import com.cydebex.forum.mvp.contract.WeiboNoticeContract;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class WeiboNoticeListPresenter_Factory
    implements Factory<WeiboNoticeListPresenter> {
  private final Provider<WeiboNoticeContract.Model> modelProvider;

  private final Provider<WeiboNoticeContract.View> viewProvider;

  private final Provider<RxErrorHandler> rxErrorHandlerProvider;

  public WeiboNoticeListPresenter_Factory(
      Provider<WeiboNoticeContract.Model> modelProvider,
      Provider<WeiboNoticeContract.View> viewProvider,
      Provider<RxErrorHandler> rxErrorHandlerProvider) {
    this.modelProvider = modelProvider;
    this.viewProvider = viewProvider;
    this.rxErrorHandlerProvider = rxErrorHandlerProvider;
  }

  @Override
  public WeiboNoticeListPresenter get() {
    // The view provider returns the raw WeiboNoticeContract.View type, which the constructor also
    // accepts.
    WeiboNoticeListPresenter instance =
        new WeiboNoticeListPresenter(modelProvider.get(), viewProvider.get());
    WeiboNoticeListPresenter_MembersInjector.injectRxErrorHandler(
        instance, rxErrorHandlerProvider.get());
    return instance;
  }

  public static WeiboNoticeListPresenter_Factory create(
      Provider<WeiboNoticeContract.Model> modelProvider,
      Provider<WeiboNoticeContract.View> viewProvider,
      Provider<RxErrorHandler> rxErrorHandlerProvider) {
    return new WeiboNoticeListPresenter_Factory(
        modelProvider, viewProvider, rxErrorHandlerProvider);
  }

  /**
   * Calls only the constructor, so rxErrorHandler stays null until injectRxErrorHandler or
   * injectMembers runs on the result.
   */
  public static WeiboNoticeListPresenter newWeiboNoticeListPresenter(
      WeiboNoticeContract.Model model, WeiboNoticeContract.View rootView) {
    return new WeiboNoticeListPresenter(model, rootView);
  }
}

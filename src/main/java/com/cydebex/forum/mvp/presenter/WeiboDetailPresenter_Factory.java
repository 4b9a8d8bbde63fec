/*
 * Builds WeiboDetailPresenter for Dagger. get() takes the model and view from their providers and
 * constructs the presenter, then sets its rxErrorHandler field through
 * WeiboDetailPresenter_MembersInjector. The handler arrives after construction, so the constructor
 * cannot use it.
 */
package com.cydebex.forum.mvp.presenter;

import com.cydebex.forum.mvp.contract.WeiboDetailContract;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class WeiboDetailPresenter_Factory implements Factory<WeiboDetailPresenter> {
  private final Provider<WeiboDetailContract.Model> modelProvider;

  private final Provider<WeiboDetailContract.View> viewProvider;

  private final Provider<RxErrorHandler> rxErrorHandlerProvider;

  public WeiboDetailPresenter_Factory(
      Provider<WeiboDetailContract.Model> modelProvider,
      Provider<WeiboDetailContract.View> viewProvider,
      Provider<RxErrorHandler> rxErrorHandlerProvider) {
    this.modelProvider = modelProvider;
    this.viewProvider = viewProvider;
    this.rxErrorHandlerProvider = rxErrorHandlerProvider;
  }

  @Override
  public WeiboDetailPresenter get() {
    WeiboDetailPresenter instance = new WeiboDetailPresenter(modelProvider.get(), viewProvider.get());
    // The field must be set before the instance is returned, since every request subscriber in the
    // presenter is built with it.
    WeiboDetailPresenter_MembersInjector.injectRxErrorHandler(instance, rxErrorHandlerProvider.get());
    return instance;
  }

  public static WeiboDetailPresenter_Factory create(
      Provider<WeiboDetailContract.Model> modelProvider,
      Provider<WeiboDetailContract.View> viewProvider,
      Provider<RxErrorHandler> rxErrorHandlerProvider) {
    return new WeiboDetailPresenter_Factory(modelProvider, viewProvider, rxErrorHandlerProvider);
  }

  /**
   * Builds without the error handler, so the caller must inject rxErrorHandler before any request
   * runs.
   */
  public static WeiboDetailPresenter newWeiboDetailPresenter(WeiboDetailContract.Model model,
      WeiboDetailContract.View rootView) {
    return new WeiboDetailPresenter(model, rootView);
  }
}

/*
 * Dagger factory that builds WeiboListFragPresenter. It first calls the constructor with the model
 * and view from their providers, then sets the error-handler field through the members injector,
 * so get() returns a fully injected presenter each time it is called.
 */
package com.cydebex.forum.mvp.presenter;

import com.cydebex.forum.mvp.contract.WeiboListFragContract;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class WeiboListFragPresenter_Factory implements Factory<WeiboListFragPresenter> {
  private final Provider<WeiboListFragContract.Model> modelProvider;

  private final Provider<WeiboListFragContract.View> viewProvider;

  private final Provider<RxErrorHandler> rxErrorHandlerProvider;

  public WeiboListFragPresenter_Factory(
      Provider<WeiboListFragContract.Model> modelProvider,
      Provider<WeiboListFragContract.View> viewProvider,
      Provider<RxErrorHandler> rxErrorHandlerProvider) {
    this.modelProvider = modelProvider;
    this.viewProvider = viewProvider;
    this.rxErrorHandlerProvider = rxErrorHandlerProvider;
  }

  @Override
  public WeiboListFragPresenter get() {
    // A new presenter is built on every call; the handler is set after construction because the
    // constructor does not take it.
    WeiboListFragPresenter instance =
        new WeiboListFragPresenter(modelProvider.get(), viewProvider.get());
    WeiboListFragPresenter_MembersInjector.injectRxErrorHandler(
        instance, rxErrorHandlerProvider.get());
    return instance;
  }

  public static WeiboListFragPresenter_Factory create(
      Provider<WeiboListFragContract.Model> modelProvider,
      Provider<WeiboListFragContract.View> viewProvider,
      Provider<RxErrorHandler> rxErrorHandlerProvider) {
    return new WeiboListFragPresenter_Factory(
        modelProvider, viewProvider, rxErrorHandlerProvider);
  }

  /**
   * Calls only the constructor, so rxErrorHandler stays null until the members injector runs on
   * the result.
   */
  public static WeiboListFragPresenter newWeiboListFragPresenter(
      WeiboListFragContract.Model model, WeiboListFragContract.View rootView) {
    return new WeiboListFragPresenter(model, rootView);
  }
}

/*
 * Creates NewsSystemPresenter objects. get builds one from the model and view providers, then sets
 * its rxErrorHandler field through NewsSystemPresenter_MembersInjector. Every call to get
 * constructs a new presenter and queries all three providers again.
 */
package com.cydebex.forum.mvp.presenter;

import com.cydebex.forum.mvp.contract.NewsSystemContract;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

// 封装工厂类，用于实际创建对象
public final class NewsSystemPresenter_Factory implements Factory<NewsSystemPresenter> {
  private final Provider<NewsSystemContract.Model> modelProvider;

  private final Provider<NewsSystemContract.View> viewProvider;

  private final Provider<RxErrorHandler> rxErrorHandlerProvider;

  public NewsSystemPresenter_Factory(
      Provider<NewsSystemContract.Model> modelProvider,
      Provider<NewsSystemContract.View> viewProvider,
      Provider<RxErrorHandler> rxErrorHandlerProvider) {
    this.modelProvider = modelProvider;
    this.viewProvider = viewProvider;
    this.rxErrorHandlerProvider = rxErrorHandlerProvider;
  }

  @Override
  public NewsSystemPresenter get() {
    // The error handler is assigned after construction, so the presenter's constructor runs while
    // rxErrorHandler is still null.
    NewsSystemPresenter instance =
        new NewsSystemPresenter(modelProvider.get(), viewProvider.get());
    NewsSystemPresenter_MembersInjector.injectRxErrorHandler(
        instance, rxErrorHandlerProvider.get());
    return instance;
  }

  public static NewsSystemPresenter_Factory create(
      Provider<NewsSystemContract.Model> modelProvider,
      Provider<NewsSystemContract.View> viewProvider,
      Provider<RxErrorHandler> rxErrorHandlerProvider) {
    return new NewsSystemPresenter_Factory(modelProvider, viewProvider, rxErrorHandlerProvider);
  }

  /**
   * Skips the rxErrorHandler injection. A presenter built this way has no handler for the
   * subscribers that load and doCleanSystemNotice create until one is assigned.
   */
  public static NewsSystemPresenter newNewsSystemPresenter(
      NewsSystemContract.Model model, NewsSystemContract.View rootView) {
    return new NewsSystemPresenter(model, rootView);
  }
}

/*
 * Fills the rxErrorHandler field of an existing NewsSystemPresenter. injectMembers takes one value
 * from the provider and hands it to the static setter, which NewsSystemPresenter_Factory also
 * calls right after construction. Repeated calls overwrite the field.
 */
package com.cydebex.forum.mvp.presenter;

import dagger.MembersInjector;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

// 注入实现类，用于对变量进行依赖注入
public final class NewsSystemPresenter_MembersInjector
    implements MembersInjector<NewsSystemPresenter> {
  private final Provider<RxErrorHandler> rxErrorHandlerProvider;

  public NewsSystemPresenter_MembersInjector(Provider<RxErrorHandler> rxErrorHandlerProvider) {
    this.rxErrorHandlerProvider = rxErrorHandlerProvider;
  }

  public static MembersInjector<NewsSystemPresenter> create(
      Provider<RxErrorHandler> rxErrorHandlerProvider) {
    return new NewsSystemPresenter_MembersInjector(rxErrorHandlerProvider);
  }

  @Override
  public void injectMembers(NewsSystemPresenter instance) {
    injectRxErrorHandler(instance, rxErrorHandlerProvider.get());
  }

  public static void injectRxErrorHandler(
      NewsSystemPresenter instance, RxErrorHandler rxErrorHandler) {
    // Stores the value without a null check.
    instance.rxErrorHandler = rxErrorHandler;
  }
}

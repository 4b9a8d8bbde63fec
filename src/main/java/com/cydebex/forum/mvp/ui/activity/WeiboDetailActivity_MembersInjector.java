/*
 * Fills the presenter, Rx error handler and repository manager fields of a WeiboDetailActivity
 * from three providers, delegating each assignment to BaseActivity_MembersInjector. Unlike the
 * injectors for the password and web screens, its presenter provider yields a
 * WeiboDetailPresenter. Every injectMembers call takes a new value from each provider.
 */
package com.cydebex.forum.mvp.ui.activity;

import com.cydebex.forum.base.BaseActivity_MembersInjector;
import com.cydebex.forum.integration.IRepositoryManager;
import com.cydebex.forum.mvp.presenter.WeiboDetailPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class WeiboDetailActivity_MembersInjector implements MembersInjector<WeiboDetailActivity> {
  /**
   * Supplies the WeiboDetailPresenter placed in the activity's presenter field.
   */
  private final Provider<WeiboDetailPresenter> mPresenterProvider;

  private final Provider<RxErrorHandler> rxErrorHandlerProvider;

  private final Provider<IRepositoryManager> repositoryManagerProvider;

  public WeiboDetailActivity_MembersInjector(
      Provider<WeiboDetailPresenter> mPresenterProvider,
      Provider<RxErrorHandler> rxErrorHandlerProvider,
      Provider<IRepositoryManager> repositoryManagerProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.rxErrorHandlerProvider = rxErrorHandlerProvider;
    this.repositoryManagerProvider = repositoryManagerProvider;
  }

  public static MembersInjector<WeiboDetailActivity> create(
      Provider<WeiboDetailPresenter> mPresenterProvider,
      Provider<RxErrorHandler> rxErrorHandlerProvider,
      Provider<IRepositoryManager> repositoryManagerProvider) {
    // Builds the same injector as the public constructor, taking the providers in the same order.
    return new WeiboDetailActivity_MembersInjector(
        mPresenterProvider, rxErrorHandlerProvider, repositoryManagerProvider);
  }

  @Override
  public void injectMembers(WeiboDetailActivity instance) {
    // Order per injection: presenter, then error handler, then repository manager.
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    BaseActivity_MembersInjector.injectRxErrorHandler(instance, rxErrorHandlerProvider.get());
    BaseActivity_MembersInjector.injectRepositoryManager(instance, repositoryManagerProvider.get());
  }
}

/*
 * Fills a SmsActivity's inherited presenter, RxErrorHandler and repository manager fields, the
 * last two used by its settings refresh. One Provider is kept for each, and every injection reads
 * them through BaseActivity_MembersInjector's static setters.
 */
package com.cydebex.forum.mvp.ui.activity;

import com.cydebex.forum.base.BaseActivity_MembersInjector;
import com.cydebex.forum.integration.IRepositoryManager;
import com.cydebex.forum.mvp.presenter.NullPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class SmsActivity_MembersInjector implements MembersInjector<SmsActivity> {
  private final Provider<NullPresenter> mPresenterProvider;

  private final Provider<RxErrorHandler> rxErrorHandlerProvider;

  private final Provider<IRepositoryManager> repositoryManagerProvider;

  /**
   * Keeps the three providers; nothing is fetched until injectMembers runs.
   */
  public SmsActivity_MembersInjector(
      Provider<NullPresenter> mPresenterProvider,
      Provider<RxErrorHandler> rxErrorHandlerProvider,
      Provider<IRepositoryManager> repositoryManagerProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.rxErrorHandlerProvider = rxErrorHandlerProvider;
    this.repositoryManagerProvider = repositoryManagerProvider;
  }

  public static MembersInjector<SmsActivity> create(
      Provider<NullPresenter> mPresenterProvider,
      Provider<RxErrorHandler> rxErrorHandlerProvider,
      Provider<IRepositoryManager> repositoryManagerProvider) {
    return new SmsActivity_MembersInjector(
        mPresenterProvider, rxErrorHandlerProvider, repositoryManagerProvider);
  }

  /**
   * Calls get() on each provider per injection, so whether instances are shared depends on the
   * providers' scope.
   */
  @Override
  public void injectMembers(SmsActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    BaseActivity_MembersInjector.injectRxErrorHandler(instance, rxErrorHandlerProvider.get());
    BaseActivity_MembersInjector.injectRepositoryManager(instance, repositoryManagerProvider.get());
  }
}

/*
 * Dagger MembersInjector for DateEnrollDateListFragment. It keeps providers for the presenter, the
 * repository manager and the RxErrorHandler. On injectMembers it takes one value from each and
 * assigns it through BaseFragment_MembersInjector's static setters, so the list fragment can reach
 * repositoryManager and rxErrorHandler when it loads data.
 */
package com.cydebex.forum.mvp.ui.fragment;

import com.cydebex.forum.base.BaseFragment_MembersInjector;
import com.cydebex.forum.integration.IRepositoryManager;
import com.cydebex.forum.mvp.presenter.NullPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class DateEnrollDateListFragment_MembersInjector
    implements MembersInjector<DateEnrollDateListFragment> {
  private final Provider<NullPresenter> mPresenterProvider;

  private final Provider<IRepositoryManager> repositoryManagerProvider;

  private final Provider<RxErrorHandler> rxErrorHandlerProvider;

  public DateEnrollDateListFragment_MembersInjector(
      Provider<NullPresenter> mPresenterProvider,
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<RxErrorHandler> rxErrorHandlerProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.rxErrorHandlerProvider = rxErrorHandlerProvider;
  }

  /**
   * Static factory that matches the constructor. It takes the providers in the same order:
   * presenter, repository manager, error handler.
   */
  public static MembersInjector<DateEnrollDateListFragment> create(
      Provider<NullPresenter> mPresenterProvider,
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<RxErrorHandler> rxErrorHandlerProvider) {
    return new DateEnrollDateListFragment_MembersInjector(
        mPresenterProvider, repositoryManagerProvider, rxErrorHandlerProvider);
  }

  @Override
  public void injectMembers(DateEnrollDateListFragment instance) {
    // Each get() runs once per injection, so whether instances are shared depends on each
    // provider's scope. The three assignments are independent of each other.
    BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    BaseFragment_MembersInjector.injectRepositoryManager(instance, repositoryManagerProvider.get());
    BaseFragment_MembersInjector.injectRxErrorHandler(instance, rxErrorHandlerProvider.get());
  }
}

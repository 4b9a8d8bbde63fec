/*
 * Fills a DateEnrollListFragment's inherited dependencies from three providers: a presenter, a
 * repository manager and an error handler. The providers are stored at construction, either
 * directly or through create. Each injectMembers call takes one value from every provider and
 * hands it to the matching static setter of BaseFragment_MembersInjector.
 */
package com.cydebex.forum.mvp.ui.fragment;

import com.cydebex.forum.base.BaseFragment_MembersInjector;
import com.cydebex.forum.integration.IRepositoryManager;
import com.cydebex.forum.mvp.presenter.NullPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class DateEnrollListFragment_MembersInjector
    implements MembersInjector<DateEnrollListFragment> {
  private final Provider<NullPresenter> mPresenterProvider;

  private final Provider<IRepositoryManager> repositoryManagerProvider;

  private final Provider<RxErrorHandler> rxErrorHandlerProvider;

  public DateEnrollListFragment_MembersInjector(
      Provider<NullPresenter> mPresenterProvider,
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<RxErrorHandler> rxErrorHandlerProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.rxErrorHandlerProvider = rxErrorHandlerProvider;
  }

  /**
   * Static factory with the same effect as the constructor.
   */
  public static MembersInjector<DateEnrollListFragment> create(
      Provider<NullPresenter> mPresenterProvider,
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<RxErrorHandler> rxErrorHandlerProvider) {
    return new DateEnrollListFragment_MembersInjector(
        mPresenterProvider, repositoryManagerProvider, rxErrorHandlerProvider);
  }

  @Override
  public void injectMembers(DateEnrollListFragment instance) {
    // get is called on each injection, so whether fragments share instances depends on each
    // provider's scope.
    BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    BaseFragment_MembersInjector.injectRepositoryManager(
        instance, repositoryManagerProvider.get());
    BaseFragment_MembersInjector.injectRxErrorHandler(instance, rxErrorHandlerProvider.get());
  }
}

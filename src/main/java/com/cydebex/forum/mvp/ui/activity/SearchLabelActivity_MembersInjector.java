/*
 * Fills the presenter, RxErrorHandler and repository manager that BaseActivity declares into a
 * SearchLabelActivity, using providers passed at construction. create is a static factory that
 * does the same as the constructor. Every injectMembers call asks each provider for a value again,
 * so whether instances are shared depends on how the providers are scoped.
 */
package com.cydebex.forum.mvp.ui.activity;

import com.cydebex.forum.base.BaseActivity_MembersInjector;
import com.cydebex.forum.integration.IRepositoryManager;
import com.cydebex.forum.mvp.presenter.NullPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class SearchLabelActivity_MembersInjector implements MembersInjector<SearchLabelActivity> {
  /**
   * Providers are kept instead of values, so nothing is created until injectMembers runs.
   */
  private final Provider<NullPresenter> mPresenterProvider;

  private final Provider<RxErrorHandler> rxErrorHandlerProvider;

  private final Provider<IRepositoryManager> repositoryManagerProvider;

  public SearchLabelActivity_MembersInjector(
      Provider<NullPresenter> mPresenterProvider,
      Provider<RxErrorHandler> rxErrorHandlerProvider,
      Provider<IRepositoryManager> repositoryManagerProvider) {
    this.mPresenterProvider = mPresenterProvider;

    this.rxErrorHandlerProvider = rxErrorHandlerProvider;

    this.repositoryManagerProvider = repositoryManagerProvider;
  }

  public static MembersInjector<SearchLabelActivity> create(
      Provider<NullPresenter> mPresenterProvider,
      Provider<RxErrorHandler> rxErrorHandlerProvider,
      Provider<IRepositoryManager> repositoryManagerProvider) {
    return new SearchLabelActivity_MembersInjector(
        mPresenterProvider,
        rxErrorHandlerProvider,
        repositoryManagerProvider);
  }

  @Override
  public void injectMembers(SearchLabelActivity instance) {

    // The assignments go through BaseActivity_MembersInjector because these fields are declared on
    // the base class.
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    BaseActivity_MembersInjector.injectRxErrorHandler(instance, rxErrorHandlerProvider.get());
    BaseActivity_MembersInjector.injectRepositoryManager(instance, repositoryManagerProvider.get());
  }
}

/*
 * Fills the three fields that the activity inherits from BaseActivity, namely the presenter, the
 * error handler and the repository manager, from providers given at construction. injectMembers
 * calls get on each provider once per call and passes each value to the matching static setter of
 * BaseActivity_MembersInjector, in the order presenter, error handler, repository. create is only
 * a static way of calling the constructor.
 */
package com.cydebex.forum.mvp.ui.activity;

import com.cydebex.forum.base.BaseActivity_MembersInjector;
import com.cydebex.forum.integration.IRepositoryManager;
import com.cydebex.forum.mvp.presenter.NullPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class DateUsersLocActivity_MembersInjector implements MembersInjector<DateUsersLocActivity> {
  private final Provider<NullPresenter> mPresenterProvider;

  private final Provider<RxErrorHandler> rxErrorHandlerProvider;

  private final Provider<IRepositoryManager> repositoryManagerProvider;

  public DateUsersLocActivity_MembersInjector(Provider<NullPresenter> mPresenterProvider,
      Provider<RxErrorHandler> rxErrorHandlerProvider,
      Provider<IRepositoryManager> repositoryManagerProvider) {
    // The providers are stored as given and only read when injectMembers runs, so each injection
    // can receive whatever instance its provider returns at that moment.
    this.mPresenterProvider = mPresenterProvider;
    this.rxErrorHandlerProvider = rxErrorHandlerProvider;
    this.repositoryManagerProvider = repositoryManagerProvider;
  }

  public static MembersInjector<DateUsersLocActivity> create(
      Provider<NullPresenter> mPresenterProvider,
      Provider<RxErrorHandler> rxErrorHandlerProvider,
      Provider<IRepositoryManager> repositoryManagerProvider) {
    return new DateUsersLocActivity_MembersInjector(
        mPresenterProvider, rxErrorHandlerProvider, repositoryManagerProvider);
  }

  @Override
  public void injectMembers(DateUsersLocActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    // loadData subscribes with rxErrorHandler and obtains its service from repositoryManager, so
    // this injection must happen before the first refresh runs.
    BaseActivity_MembersInjector.injectRxErrorHandler(instance, rxErrorHandlerProvider.get());
    BaseActivity_MembersInjector.injectRepositoryManager(instance, repositoryManagerProvider.get());
  }
}

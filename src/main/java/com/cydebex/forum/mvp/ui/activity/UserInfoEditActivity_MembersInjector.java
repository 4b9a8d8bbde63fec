/*
 * Supplies the user info edit activity with a presenter, an error handler and a repository
 * manager, each taken from its own provider at injection time. The values are written through the
 * base activity's static inject helpers, so the receiving fields belong to that shared base class.
 */
package com.cydebex.forum.mvp.ui.activity;

import com.cydebex.forum.base.BaseActivity_MembersInjector;
import com.cydebex.forum.integration.IRepositoryManager;
import com.cydebex.forum.mvp.presenter.NullPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class UserInfoEditActivity_MembersInjector implements MembersInjector<UserInfoEditActivity> {
  /**
   * Providers are kept rather than values, so each injectMembers call asks them again. Whether
   * that yields a new or a shared object depends on the provider's scope.
   */
  private final Provider<NullPresenter> mPresenterProvider;

  private final Provider<RxErrorHandler> rxErrorHandlerProvider;

  private final Provider<IRepositoryManager> repositoryManagerProvider;

  public UserInfoEditActivity_MembersInjector(Provider<NullPresenter> mPresenterProvider,
      Provider<RxErrorHandler> rxErrorHandlerProvider,
      Provider<IRepositoryManager> repositoryManagerProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.rxErrorHandlerProvider = rxErrorHandlerProvider;
    this.repositoryManagerProvider = repositoryManagerProvider;
  }

  /**
   * Static factory that does the same as the constructor but returns the general MembersInjector
   * type.
   */
  public static MembersInjector<UserInfoEditActivity> create(
      Provider<NullPresenter> mPresenterProvider,
      Provider<RxErrorHandler> rxErrorHandlerProvider,
      Provider<IRepositoryManager> repositoryManagerProvider) {
    return new UserInfoEditActivity_MembersInjector(mPresenterProvider, rxErrorHandlerProvider, repositoryManagerProvider);
  }

  @Override
  public void injectMembers(UserInfoEditActivity instance) {
    // The order is presenter, then error handler, then repository manager. Each provider's get
    // runs once per injectMembers call.
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    BaseActivity_MembersInjector.injectRxErrorHandler(instance, rxErrorHandlerProvider.get());
    BaseActivity_MembersInjector.injectRepositoryManager(instance, repositoryManagerProvider.get());
  }
}

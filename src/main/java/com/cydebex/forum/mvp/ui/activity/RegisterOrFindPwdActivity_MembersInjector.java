/*
 * Fills the three members that BaseActivity declares into a RegisterOrFindPwdActivity: presenter,
 * RxErrorHandler and repository manager. The values come from providers supplied at construction.
 * create is a static factory that does the same as the constructor. Each injectMembers call asks
 * every provider for a value again, so whether instances are shared depends on how those providers
 * are scoped.
 */
package com.cydebex.forum.mvp.ui.activity;

import com.cydebex.forum.base.BaseActivity_MembersInjector;
import com.cydebex.forum.integration.IRepositoryManager;
import com.cydebex.forum.mvp.presenter.NullPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class RegisterOrFindPwdActivity_MembersInjector implements MembersInjector<RegisterOrFindPwdActivity> {
  /**
   * Providers are stored instead of values, so no instance is obtained until injection actually
   * happens.
   */
  private final Provider<NullPresenter> mPresenterProvider;

  private final Provider<RxErrorHandler> rxErrorHandlerProvider;

  private final Provider<IRepositoryManager> repositoryManagerProvider;

  public RegisterOrFindPwdActivity_MembersInjector(
      Provider<NullPresenter> mPresenterProvider,
      Provider<RxErrorHandler> rxErrorHandlerProvider,
      Provider<IRepositoryManager> repositoryManagerProvider) {
    this.mPresenterProvider = mPresenterProvider;

    this.rxErrorHandlerProvider = rxErrorHandlerProvider;

    this.repositoryManagerProvider = repositoryManagerProvider;
  }

  public static MembersInjector<RegisterOrFindPwdActivity> create(
      Provider<NullPresenter> mPresenterProvider,
      Provider<RxErrorHandler> rxErrorHandlerProvider,
      Provider<IRepositoryManager> repositoryManagerProvider) {
    return new RegisterOrFindPwdActivity_MembersInjector(
        mPresenterProvider,
        rxErrorHandlerProvider,
        repositoryManagerProvider);
  }

  @Override
  public void injectMembers(RegisterOrFindPwdActivity instance) {

    // The assignments go through BaseActivity_MembersInjector because the fields belong to the
    // base class, not to this activity.
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    BaseActivity_MembersInjector.injectRxErrorHandler(instance, rxErrorHandlerProvider.get());
    BaseActivity_MembersInjector.injectRepositoryManager(instance, repositoryManagerProvider.get());
  }
}

/*
 * Fills the three injectable fields of an AccountAndSafeActivity from the providers held in its
 * fields. The constructor or create fixes those providers once. Each later injectMembers call asks
 * them for a NullPresenter, an RxErrorHandler and an IRepositoryManager, and passes each one to
 * the matching BaseActivity_MembersInjector setter. Injection has to run before the activity reads
 * any of those fields.
 */
package com.cydebex.forum.mvp.ui.activity;

import com.cydebex.forum.base.BaseActivity_MembersInjector;
import com.cydebex.forum.integration.IRepositoryManager;
import com.cydebex.forum.mvp.presenter.NullPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class AccountAndSafeActivity_MembersInjector
    implements MembersInjector<AccountAndSafeActivity> {
  private final Provider<NullPresenter> mPresenterProvider;

  private final Provider<RxErrorHandler> rxErrorHandlerProvider;

  private final Provider<IRepositoryManager> repositoryManagerProvider;

  public AccountAndSafeActivity_MembersInjector(
      Provider<NullPresenter> mPresenterProvider,
      Provider<RxErrorHandler> rxErrorHandlerProvider,
      Provider<IRepositoryManager> repositoryManagerProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.rxErrorHandlerProvider = rxErrorHandlerProvider;
    this.repositoryManagerProvider = repositoryManagerProvider;
  }

  public static MembersInjector<AccountAndSafeActivity> create(
      Provider<NullPresenter> mPresenterProvider,
      Provider<RxErrorHandler> rxErrorHandlerProvider,
      Provider<IRepositoryManager> repositoryManagerProvider) {
    return new AccountAndSafeActivity_MembersInjector(
        mPresenterProvider, rxErrorHandlerProvider, repositoryManagerProvider);
  }

  @Override
  public void injectMembers(AccountAndSafeActivity instance) {
    // Each get() resolves at injection time, so the provider's scoping decides whether activities
    // share one instance or each receive a new one; order is presenter, error handler, then
    // repository manager.
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    BaseActivity_MembersInjector.injectRxErrorHandler(instance, rxErrorHandlerProvider.get());
    BaseActivity_MembersInjector.injectRepositoryManager(
        instance, repositoryManagerProvider.get());
  }
}

/*
 * Supplies the three dependencies that SendGiftActivity takes from BaseActivity: the presenter,
 * the RxErrorHandler and the repository manager. Each call to injectMembers asks each Provider for
 * a value and passes it to the matching static setter on BaseActivity_MembersInjector.
 */
package com.cydebex.forum.mvp.ui.activity;

import com.cydebex.forum.base.BaseActivity_MembersInjector;
import com.cydebex.forum.integration.IRepositoryManager;
import com.cydebex.forum.mvp.presenter.NullPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class SendGiftActivity_MembersInjector implements MembersInjector<SendGiftActivity> {
  private final Provider<NullPresenter> mPresenterProvider;

  private final Provider<RxErrorHandler> rxErrorHandlerProvider;

  private final Provider<IRepositoryManager> repositoryManagerProvider;

  public SendGiftActivity_MembersInjector(
      Provider<NullPresenter> mPresenterProvider,
      Provider<RxErrorHandler> rxErrorHandlerProvider,
      Provider<IRepositoryManager> repositoryManagerProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.rxErrorHandlerProvider = rxErrorHandlerProvider;
    this.repositoryManagerProvider = repositoryManagerProvider;
  }

  /**
   * A static factory with the same effect as the constructor.
   */
  public static MembersInjector<SendGiftActivity> create(
      Provider<NullPresenter> mPresenterProvider,
      Provider<RxErrorHandler> rxErrorHandlerProvider,
      Provider<IRepositoryManager> repositoryManagerProvider) {
    return new SendGiftActivity_MembersInjector(
        mPresenterProvider, rxErrorHandlerProvider, repositoryManagerProvider);
  }

  @Override
  public void injectMembers(SendGiftActivity instance) {
    // Values are taken from the providers when injection happens, so whether an instance is shared
    // is decided by the providers, not here.
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    BaseActivity_MembersInjector.injectRxErrorHandler(instance, rxErrorHandlerProvider.get());
    BaseActivity_MembersInjector.injectRepositoryManager(
        instance, repositoryManagerProvider.get());
  }
}

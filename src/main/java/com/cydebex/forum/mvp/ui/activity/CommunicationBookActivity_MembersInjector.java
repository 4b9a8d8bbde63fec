/*
 * Fills CommunicationBookActivity's inherited presenter, error handler and repository manager,
 * each taken from its own Provider and set through BaseActivity's injection helpers. create and
 * the constructor only store the three providers. Each injectMembers call resolves them again with
 * get().
 */
package com.cydebex.forum.mvp.ui.activity;

import com.cydebex.forum.base.BaseActivity_MembersInjector;
import com.cydebex.forum.integration.IRepositoryManager;
import com.cydebex.forum.mvp.presenter.NullPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class CommunicationBookActivity_MembersInjector
    implements MembersInjector<CommunicationBookActivity> {
  /**
   * Providers, not values, are held; whether each call yields a new or a shared instance depends
   * on the provider.
   */
  private final Provider<NullPresenter> mPresenterProvider;
  private final Provider<RxErrorHandler> rxErrorHandlerProvider;
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  public CommunicationBookActivity_MembersInjector(
      Provider<NullPresenter> mPresenterProvider,
      Provider<RxErrorHandler> rxErrorHandlerProvider,
      Provider<IRepositoryManager> repositoryManagerProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.rxErrorHandlerProvider = rxErrorHandlerProvider;
    this.repositoryManagerProvider = repositoryManagerProvider;
  }

  public static MembersInjector<CommunicationBookActivity> create(
      Provider<NullPresenter> mPresenterProvider,
      Provider<RxErrorHandler> rxErrorHandlerProvider,
      Provider<IRepositoryManager> repositoryManagerProvider) {
    return new CommunicationBookActivity_MembersInjector(
        mPresenterProvider, rxErrorHandlerProvider, repositoryManagerProvider);
  }

  @Override
  public void injectMembers(CommunicationBookActivity instance) {
    // Sets all three fields before the activity's network calls use rxErrorHandler and
    // repositoryManager.
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    BaseActivity_MembersInjector.injectRxErrorHandler(instance, rxErrorHandlerProvider.get());
    BaseActivity_MembersInjector.injectRepositoryManager(instance, repositoryManagerProvider.get());
  }
}

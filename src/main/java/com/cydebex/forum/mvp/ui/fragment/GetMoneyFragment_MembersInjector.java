/*
 * Fills a GetMoneyFragment's presenter, repository manager and error handler from three Dagger
 * providers. Each injectMembers call pulls a value from every provider and passes it to the shared
 * BaseFragment setters, so that the fragment holds the repositoryManager and rxErrorHandler its
 * loadData and getMoney use.
 */
package com.cydebex.forum.mvp.ui.fragment;

import com.cydebex.forum.base.BaseFragment_MembersInjector;
import com.cydebex.forum.integration.IRepositoryManager;
import com.cydebex.forum.mvp.presenter.NullPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class GetMoneyFragment_MembersInjector implements MembersInjector<GetMoneyFragment> {
  private final Provider<NullPresenter> mPresenterProvider;

  private final Provider<IRepositoryManager> repositoryManagerProvider;

  private final Provider<RxErrorHandler> rxErrorHandlerProvider;

  /**
   * The providers are only stored here; nothing is resolved until injectMembers runs.
   */
  public GetMoneyFragment_MembersInjector(Provider<NullPresenter> mPresenterProvider,
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<RxErrorHandler> rxErrorHandlerProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.rxErrorHandlerProvider = rxErrorHandlerProvider;
  }

  /**
   * Static factory that builds the same injector as the constructor and returns it as a plain
   * MembersInjector.
   */
  public static MembersInjector<GetMoneyFragment> create(
      Provider<NullPresenter> mPresenterProvider,
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<RxErrorHandler> rxErrorHandlerProvider) {
    return new GetMoneyFragment_MembersInjector(
        mPresenterProvider, repositoryManagerProvider, rxErrorHandlerProvider);
  }

  @Override
  public void injectMembers(GetMoneyFragment instance) {
    // get() is called on each injection, so whether fragments share these objects depends on how
    // each provider scopes its values.
    BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    BaseFragment_MembersInjector.injectRepositoryManager(instance, repositoryManagerProvider.get());
    BaseFragment_MembersInjector.injectRxErrorHandler(instance, rxErrorHandlerProvider.get());
  }
}

/*
 * Fills a GetOrSendGiftFragment's presenter, repository manager and error handler through three
 * Dagger providers. injectMembers takes one value from each provider per call and hands it to the
 * shared BaseFragment setters, which gives the fragment the repositoryManager and rxErrorHandler
 * that its loadData relies on.
 */
package com.cydebex.forum.mvp.ui.fragment;

import com.cydebex.forum.base.BaseFragment_MembersInjector;
import com.cydebex.forum.integration.IRepositoryManager;
import com.cydebex.forum.mvp.presenter.NullPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class GetOrSendGiftFragment_MembersInjector
    implements MembersInjector<GetOrSendGiftFragment> {
  private final Provider<NullPresenter> mPresenterProvider;

  private final Provider<IRepositoryManager> repositoryManagerProvider;

  private final Provider<RxErrorHandler> rxErrorHandlerProvider;

  /**
   * The constructor only keeps the providers; their values are requested later, inside
   * injectMembers.
   */
  public GetOrSendGiftFragment_MembersInjector(
      Provider<NullPresenter> mPresenterProvider,
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<RxErrorHandler> rxErrorHandlerProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.rxErrorHandlerProvider = rxErrorHandlerProvider;
  }

  /**
   * Static factory that returns a new injector over the given providers, typed as a
   * MembersInjector.
   */
  public static MembersInjector<GetOrSendGiftFragment> create(
      Provider<NullPresenter> mPresenterProvider,
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<RxErrorHandler> rxErrorHandlerProvider) {
    return new GetOrSendGiftFragment_MembersInjector(
        mPresenterProvider, repositoryManagerProvider, rxErrorHandlerProvider);
  }

  @Override
  public void injectMembers(GetOrSendGiftFragment instance) {
    // Each get() happens at injection time, so the provider's own scoping decides whether
    // different fragments receive the same instance.
    BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    BaseFragment_MembersInjector.injectRepositoryManager(instance, repositoryManagerProvider.get());
    BaseFragment_MembersInjector.injectRxErrorHandler(instance, rxErrorHandlerProvider.get());
  }
}

/*
 * Fills the NewsNearbyFragment fields declared in BaseFragment (presenter, repository manager and
 * RxErrorHandler) from three providers. The writes go through BaseFragment_MembersInjector because
 * those fields belong to the base class. Nothing is injected into NewsNearbyFragment's own fields.
 */
package com.cydebex.forum.mvp.ui.fragment;

import com.cydebex.forum.base.BaseFragment_MembersInjector;
import com.cydebex.forum.integration.IRepositoryManager;
import com.cydebex.forum.mvp.presenter.NullPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class NewsNearbyFragment_MembersInjector implements MembersInjector<NewsNearbyFragment> {
  private final Provider<NullPresenter> mPresenterProvider;

  private final Provider<IRepositoryManager> repositoryManagerProvider;

  private final Provider<RxErrorHandler> rxErrorHandlerProvider;

  public NewsNearbyFragment_MembersInjector(Provider<NullPresenter> mPresenterProvider,
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<RxErrorHandler> rxErrorHandlerProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.rxErrorHandlerProvider = rxErrorHandlerProvider;
  }

  public static MembersInjector<NewsNearbyFragment> create(
      Provider<NullPresenter> mPresenterProvider,
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<RxErrorHandler> rxErrorHandlerProvider) {
    return new NewsNearbyFragment_MembersInjector(mPresenterProvider, repositoryManagerProvider, rxErrorHandlerProvider);
  }

  /**
   * Calls get() on each provider once per injection, so every call to injectMembers receives
   * whatever instance the provider hands out at that moment.
   */
  @Override
  public void injectMembers(NewsNearbyFragment instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    BaseFragment_MembersInjector.injectRepositoryManager(instance, repositoryManagerProvider.get());
    BaseFragment_MembersInjector.injectRxErrorHandler(instance, rxErrorHandlerProvider.get());
  }
}

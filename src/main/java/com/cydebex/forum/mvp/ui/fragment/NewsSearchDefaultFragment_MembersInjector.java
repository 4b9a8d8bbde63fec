/*
 * Fills the three fields that NewsSearchDefaultFragment inherits from BaseFragment through
 * BaseFragment_MembersInjector. It then sets the fragment's own DataKeeper field directly. Each
 * provider is asked for one instance per injectMembers call, in the order the statements appear.
 * The DataKeeper must be in place before initData or any history method runs, because those
 * methods read and write it with no null check.
 */
package com.cydebex.forum.mvp.ui.fragment;

import com.cydebex.forum.base.BaseFragment_MembersInjector;
import com.cydebex.forum.integration.IRepositoryManager;
import com.cydebex.forum.mvp.presenter.NullPresenter;
import com.cydebex.forum.utils.data.DataKeeper;

import dagger.MembersInjector;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class NewsSearchDefaultFragment_MembersInjector implements MembersInjector<NewsSearchDefaultFragment> {
  private final Provider<NullPresenter> mPresenterProvider;

  private final Provider<IRepositoryManager> repositoryManagerProvider;

  private final Provider<RxErrorHandler> rxErrorHandlerProvider;

  private final Provider<DataKeeper> mDataKeeperProvider;

  public NewsSearchDefaultFragment_MembersInjector(Provider<NullPresenter> mPresenterProvider,
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<RxErrorHandler> rxErrorHandlerProvider,
      Provider<DataKeeper> mDataKeeperProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.rxErrorHandlerProvider = rxErrorHandlerProvider;
    this.mDataKeeperProvider = mDataKeeperProvider;
  }

  public static MembersInjector<NewsSearchDefaultFragment> create(
      Provider<NullPresenter> mPresenterProvider,
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<RxErrorHandler> rxErrorHandlerProvider,
      Provider<DataKeeper> mDataKeeperProvider) {
    return new NewsSearchDefaultFragment_MembersInjector(mPresenterProvider, repositoryManagerProvider, rxErrorHandlerProvider, mDataKeeperProvider);
  }

  @Override
  public void injectMembers(NewsSearchDefaultFragment instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    BaseFragment_MembersInjector.injectRepositoryManager(instance, repositoryManagerProvider.get());
    BaseFragment_MembersInjector.injectRxErrorHandler(instance, rxErrorHandlerProvider.get());
    // The fragment's own field is set after the base-class fields by the static setter below.
    injectMDataKeeper(instance, mDataKeeperProvider.get());
  }

  /**
   * Writes the field directly, so mDataKeeper must stay package-visible and not private for this
   * class in the same package to reach it.
   */
  public static void injectMDataKeeper(NewsSearchDefaultFragment instance,
      DataKeeper mDataKeeper) {
    instance.mDataKeeper = mDataKeeper;
  }
}

/*
 * Fills a WeiboListFragment with its presenter, repository manager and error handler, each taken
 * from its own provider. Every injection calls each provider's get once. Each value is set through
 * the base fragment's static injector methods.
 */
package com.cydebex.forum.mvp.ui.fragment.weibo;

import com.cydebex.forum.base.BaseFragment_MembersInjector;
import com.cydebex.forum.integration.IRepositoryManager;
import com.cydebex.forum.mvp.presenter.WeiboListFragPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class WeiboListFragment_MembersInjector implements MembersInjector<WeiboListFragment> {
  private final Provider<WeiboListFragPresenter> mPresenterProvider;

  private final Provider<IRepositoryManager> repositoryManagerProvider;

  private final Provider<RxErrorHandler> rxErrorHandlerProvider;

  public WeiboListFragment_MembersInjector(
      Provider<WeiboListFragPresenter> mPresenterProvider,
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<RxErrorHandler> rxErrorHandlerProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.rxErrorHandlerProvider = rxErrorHandlerProvider;
  }

  /**
   * Static factory with the same effect as the constructor.
   */
  public static MembersInjector<WeiboListFragment> create(
      Provider<WeiboListFragPresenter> mPresenterProvider,
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<RxErrorHandler> rxErrorHandlerProvider) {
    return new WeiboListFragment_MembersInjector(
        mPresenterProvider, repositoryManagerProvider, rxErrorHandlerProvider);
  }

  @Override
  public void injectMembers(WeiboListFragment instance) {
    // Order is presenter, repository manager, then error handler. Whether each get returns a new
    // or a shared instance depends on that provider's scope.
    BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    BaseFragment_MembersInjector.injectRepositoryManager(
        instance, repositoryManagerProvider.get());
    BaseFragment_MembersInjector.injectRxErrorHandler(instance, rxErrorHandlerProvider.get());
  }
}

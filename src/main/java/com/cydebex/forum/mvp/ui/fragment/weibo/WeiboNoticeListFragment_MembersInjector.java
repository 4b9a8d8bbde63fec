/*
 * Fills a WeiboNoticeListFragment's base fields: the presenter, the repository manager and the
 * RxErrorHandler. The constructor or create stores one Provider for each, and injectMembers calls
 * get on each provider once per call and passes the value to the BaseFragment_MembersInjector
 * helpers. The fragment therefore receives whatever instance each provider's scope yields.
 */
package com.cydebex.forum.mvp.ui.fragment.weibo;

import com.cydebex.forum.base.BaseFragment_MembersInjector;
import com.cydebex.forum.integration.IRepositoryManager;
import com.cydebex.forum.mvp.presenter.WeiboNoticeListPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class WeiboNoticeListFragment_MembersInjector implements MembersInjector<WeiboNoticeListFragment> {
  private final Provider<WeiboNoticeListPresenter> mPresenterProvider;

  private final Provider<IRepositoryManager> repositoryManagerProvider;

  private final Provider<RxErrorHandler> rxErrorHandlerProvider;

  public WeiboNoticeListFragment_MembersInjector(
      Provider<WeiboNoticeListPresenter> mPresenterProvider,
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<RxErrorHandler> rxErrorHandlerProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.rxErrorHandlerProvider = rxErrorHandlerProvider;
  }

  /**
   * Same as the constructor; the providers are only stored, so nothing is obtained until
   * injectMembers runs.
   */
  public static MembersInjector<WeiboNoticeListFragment> create(
      Provider<WeiboNoticeListPresenter> mPresenterProvider,
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<RxErrorHandler> rxErrorHandlerProvider) {
    return new WeiboNoticeListFragment_MembersInjector(
        mPresenterProvider, repositoryManagerProvider, rxErrorHandlerProvider);
  }

  @Override
  public void injectMembers(WeiboNoticeListFragment instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    BaseFragment_MembersInjector.injectRepositoryManager(instance, repositoryManagerProvider.get());
    BaseFragment_MembersInjector.injectRxErrorHandler(instance, rxErrorHandlerProvider.get());
  }
}

/*
 * Implements Dagger's MembersInjector for BaseListFragment by handing the presenter, repository
 * manager and RxErrorHandler to BaseFragment_MembersInjector's static field setters. Each call to
 * injectMembers pulls one value from each of the three providers, so the fragment's fields depend
 * only on those providers and the order in which they are passed to the constructor.
 */
package com.cydebex.forum.base;

import com.cydebex.forum.integration.IRepositoryManager;
import com.cydebex.forum.mvp.IListPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class BaseListFragment_MembersInjector<P extends IListPresenter, Item> implements MembersInjector<BaseListFragment<P, Item>> {
  private final Provider<P> mPresenterProvider;
  private final Provider<IRepositoryManager> repositoryManagerProvider;
  private final Provider<RxErrorHandler> rxErrorHandlerProvider;

  public BaseListFragment_MembersInjector(Provider<P> mPresenterProvider, Provider<IRepositoryManager> repositoryManagerProvider, Provider<RxErrorHandler> rxErrorHandlerProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.rxErrorHandlerProvider = rxErrorHandlerProvider;
  }

  /**
   * Static factory that is equivalent to calling the constructor with the same three providers.
   */
  public static <P extends IListPresenter, Item>  MembersInjector<BaseListFragment<P, Item>> create(Provider<P> mPresenterProvider, Provider<IRepositoryManager> repositoryManagerProvider, Provider<RxErrorHandler> rxErrorHandlerProvider) {
    return new BaseListFragment_MembersInjector<P, Item>(mPresenterProvider, repositoryManagerProvider, rxErrorHandlerProvider);
  }

  @Override
  public void injectMembers(BaseListFragment<P, Item> instance) {
    // get() runs on every injection, so whether fragments share these instances depends on how
    // each provider is scoped.
    BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    BaseFragment_MembersInjector.injectRepositoryManager(instance, repositoryManagerProvider.get());
    BaseFragment_MembersInjector.injectRxErrorHandler(instance, rxErrorHandlerProvider.get());
  }
}

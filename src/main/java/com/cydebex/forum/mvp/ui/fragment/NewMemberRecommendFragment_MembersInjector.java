/*
 * Dagger members injector for NewMemberRecommendFragment: it keeps three providers and, on each
 * injectMembers call, asks each one for a value and hands it to BaseFragment_MembersInjector's
 * static setters. These fill the fragment's presenter, repository manager and RxJava error
 * handler, all of which the fragment's requests use.
 */
package com.cydebex.forum.mvp.ui.fragment;

import com.cydebex.forum.base.BaseFragment_MembersInjector;
import com.cydebex.forum.integration.IRepositoryManager;
import com.cydebex.forum.mvp.presenter.NullPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class NewMemberRecommendFragment_MembersInjector implements MembersInjector<NewMemberRecommendFragment> {
  private final Provider<NullPresenter> mPresenterProvider;

  private final Provider<IRepositoryManager> repositoryManagerProvider;

  private final Provider<RxErrorHandler> rxErrorHandlerProvider;

  public NewMemberRecommendFragment_MembersInjector(
      Provider<NullPresenter> mPresenterProvider,
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<RxErrorHandler> rxErrorHandlerProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.rxErrorHandlerProvider = rxErrorHandlerProvider;
  }

  /**
   * Static factory that does the same as the constructor.
   */
  public static MembersInjector<NewMemberRecommendFragment> create(
      Provider<NullPresenter> mPresenterProvider,
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<RxErrorHandler> rxErrorHandlerProvider) {
    return new NewMemberRecommendFragment_MembersInjector(
        mPresenterProvider, repositoryManagerProvider, rxErrorHandlerProvider);
  }

  /**
   * Each provider's get is called once per injection, so whether two fragments share an instance
   * depends on the provider's scope.
   */
  @Override
  public void injectMembers(NewMemberRecommendFragment instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    BaseFragment_MembersInjector.injectRepositoryManager(instance, repositoryManagerProvider.get());
    BaseFragment_MembersInjector.injectRxErrorHandler(instance, rxErrorHandlerProvider.get());
  }
}

/*
 * Fills in the dependencies an activity inherits from BaseActivity. Each injectMembers call takes
 * one value from each of the three providers and passes them to the BaseActivity setters for the
 * presenter, the error handler and the repository manager. create is a static factory equivalent
 * to the constructor.
 */
package com.cydebex.forum.mvp.ui.activity;

import com.cydebex.forum.base.BaseActivity_MembersInjector;
import com.cydebex.forum.integration.IRepositoryManager;
import com.cydebex.forum.mvp.presenter.NullPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class NoticeMsgSetting_MembersInjector implements MembersInjector<NoticeMsgSetting> {
  private final Provider<NullPresenter> mPresenterProvider;

  private final Provider<RxErrorHandler> rxErrorHandlerProvider;

  private final Provider<IRepositoryManager> repositoryManagerProvider;

  public NoticeMsgSetting_MembersInjector(Provider<NullPresenter> mPresenterProvider,
      Provider<RxErrorHandler> rxErrorHandlerProvider,
      Provider<IRepositoryManager> repositoryManagerProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.rxErrorHandlerProvider = rxErrorHandlerProvider;
    this.repositoryManagerProvider = repositoryManagerProvider;
  }

  public static MembersInjector<NoticeMsgSetting> create(
      Provider<NullPresenter> mPresenterProvider,
      Provider<RxErrorHandler> rxErrorHandlerProvider,
      Provider<IRepositoryManager> repositoryManagerProvider) {
    return new NoticeMsgSetting_MembersInjector(
        mPresenterProvider, rxErrorHandlerProvider, repositoryManagerProvider);
  }

  @Override
  public void injectMembers(NoticeMsgSetting instance) {
    // Providers are queried on every call, so whether instances are shared between activities
    // depends on how each provider is scoped.
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    BaseActivity_MembersInjector.injectRxErrorHandler(instance, rxErrorHandlerProvider.get());
    BaseActivity_MembersInjector.injectRepositoryManager(instance, repositoryManagerProvider.get());
  }
}

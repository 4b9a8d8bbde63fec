/*
 * Injects SplashActivity's presenter, RxErrorHandler and IRepositoryManager from three providers.
 * Each injectMembers call asks every provider for a value, so whether instances are shared depends
 * on the provider's scope.
 */
package com.cydebex.forum.mvp.ui.activity;

import com.cydebex.forum.base.BaseActivity_MembersInjector;
import com.cydebex.forum.integration.IRepositoryManager;
import com.cydebex.forum.mvp.presenter.SplashPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Holds only providers, not instances, so one injector can serve several activity instances.
 */
public final class SplashActivity_MembersInjector implements MembersInjector<SplashActivity> {
  private final Provider<SplashPresenter> mPresenterProvider;

  private final Provider<RxErrorHandler> rxErrorHandlerProvider;

  private final Provider<IRepositoryManager> repositoryManagerProvider;

  public SplashActivity_MembersInjector(
      Provider<SplashPresenter> mPresenterProvider,
      Provider<RxErrorHandler> rxErrorHandlerProvider,
      Provider<IRepositoryManager> repositoryManagerProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.rxErrorHandlerProvider = rxErrorHandlerProvider;
    this.repositoryManagerProvider = repositoryManagerProvider;
  }

  /**
   * Static factory, equivalent to the constructor.
   */
  public static MembersInjector<SplashActivity> create(
      Provider<SplashPresenter> mPresenterProvider,
      Provider<RxErrorHandler> rxErrorHandlerProvider,
      Provider<IRepositoryManager> repositoryManagerProvider) {
    return new SplashActivity_MembersInjector(mPresenterProvider, rxErrorHandlerProvider, repositoryManagerProvider);
  }

  @Override
  public void injectMembers(SplashActivity instance) {
    // Each value goes through BaseActivity_MembersInjector's static setters, because the fields
    // belong to BaseActivity.
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    BaseActivity_MembersInjector.injectRxErrorHandler(instance, rxErrorHandlerProvider.get());
    BaseActivity_MembersInjector.injectRepositoryManager(instance, repositoryManagerProvider.get());
  }
}

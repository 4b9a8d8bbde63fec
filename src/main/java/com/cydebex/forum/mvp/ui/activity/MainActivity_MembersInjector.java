/*
 * A Dagger members injector that fills MainActivity's injected fields from four providers. create
 * or the constructor stores the providers, and each injectMembers call asks every provider for a
 * value at that moment. Fields declared on BaseActivity go through BaseActivity_MembersInjector's
 * static helpers, and mPublishWindow through this class's own static helper.
 */
package com.cydebex.forum.mvp.ui.activity;

import com.cydebex.forum.base.BaseActivity_MembersInjector;
import com.cydebex.forum.integration.IRepositoryManager;
import com.cydebex.forum.mvp.presenter.MainPresenter;
import com.cydebex.forum.widget.PublishWindow;

import dagger.MembersInjector;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Fills the three BaseActivity fields through BaseActivity_MembersInjector, then sets
 * mPublishWindow.
 */
public final class MainActivity_MembersInjector implements MembersInjector<MainActivity> {
  /**
   * Providers are stored rather than values, so nothing is built until injectMembers runs.
   */
  private final Provider<MainPresenter> mPresenterProvider;

  private final Provider<RxErrorHandler> rxErrorHandlerProvider;

  private final Provider<IRepositoryManager> repositoryManagerProvider;

  private final Provider<PublishWindow> mPublishWindowProvider;

  public MainActivity_MembersInjector(
      Provider<MainPresenter> mPresenterProvider,
      Provider<RxErrorHandler> rxErrorHandlerProvider,
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<PublishWindow> mPublishWindowProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.rxErrorHandlerProvider = rxErrorHandlerProvider;
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.mPublishWindowProvider = mPublishWindowProvider;
  }

  /**
   * Static factory with the same effect as the constructor.
   */
  public static MembersInjector<MainActivity> create(
      Provider<MainPresenter> mPresenterProvider,
      Provider<RxErrorHandler> rxErrorHandlerProvider,
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<PublishWindow> mPublishWindowProvider) {
    return new MainActivity_MembersInjector(
        mPresenterProvider,
        rxErrorHandlerProvider,
        repositoryManagerProvider,
        mPublishWindowProvider);
  }

  @Override
  public void injectMembers(MainActivity instance) {
    // get() runs on every injection, so whether two activities share a presenter depends on the
    // provider's scope, not on this class.
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    BaseActivity_MembersInjector.injectRxErrorHandler(instance, rxErrorHandlerProvider.get());
    BaseActivity_MembersInjector.injectRepositoryManager(instance, repositoryManagerProvider.get());
    // Runs last, after the three base fields have been set.
    injectMPublishWindow(instance, mPublishWindowProvider.get());
  }

  /**
   * Assigns the field directly, so mPublishWindow must stay visible within the package.
   */
  public static void injectMPublishWindow(MainActivity instance, PublishWindow mPublishWindow) {
    instance.mPublishWindow = mPublishWindow;
  }
}

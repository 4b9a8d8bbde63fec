/*
 * Builds MainPresenter objects by constructing one from a model and a view, then filling its
 * application, errorHandler and repositoryManager fields through the static setters of
 * MainPresenter_MembersInjector. The five Provider fields are captured once, by the constructor or
 * by create. Every call to get constructs a new presenter and asks each provider again.
 */
package com.cydebex.forum.mvp.presenter;

import android.app.Application;

import com.cydebex.forum.integration.IRepositoryManager;
import com.cydebex.forum.mvp.contract.MainContract;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

// 封装工厂类，用于实际创建对象
public final class MainPresenter_Factory implements Factory<MainPresenter> {
  private final Provider<MainContract.Model> modelProvider;

  private final Provider<MainContract.View> viewProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<RxErrorHandler> errorHandlerProvider;

  private final Provider<IRepositoryManager> repositoryManagerProvider;

  public MainPresenter_Factory(
      Provider<MainContract.Model> modelProvider,
      Provider<MainContract.View> viewProvider,
      Provider<Application> applicationProvider,
      Provider<RxErrorHandler> errorHandlerProvider,
      Provider<IRepositoryManager> repositoryManagerProvider) {
    this.modelProvider = modelProvider;
    this.viewProvider = viewProvider;
    this.applicationProvider = applicationProvider;
    this.errorHandlerProvider = errorHandlerProvider;
    this.repositoryManagerProvider = repositoryManagerProvider;
  }

  @Override
  public MainPresenter get() {
    // The constructor arguments come first. The three field setters run only after the object
    // exists, so MainPresenter's constructor cannot yet see application, errorHandler or
    // repositoryManager.
    MainPresenter instance = new MainPresenter(modelProvider.get(), viewProvider.get());
    MainPresenter_MembersInjector.injectApplication(instance, applicationProvider.get());
    MainPresenter_MembersInjector.injectErrorHandler(instance, errorHandlerProvider.get());
    MainPresenter_MembersInjector.injectRepositoryManager(
        instance, repositoryManagerProvider.get());
    return instance;
  }

  public static MainPresenter_Factory create(
      Provider<MainContract.Model> modelProvider,
      Provider<MainContract.View> viewProvider,
      Provider<Application> applicationProvider,
      Provider<RxErrorHandler> errorHandlerProvider,
      Provider<IRepositoryManager> repositoryManagerProvider) {
    return new MainPresenter_Factory(
        modelProvider,
        viewProvider,
        applicationProvider,
        errorHandlerProvider,
        repositoryManagerProvider);
  }

  /**
   * Builds a presenter from its constructor arguments alone. The three injected fields stay unset
   * unless the caller assigns them afterwards.
   */
  public static MainPresenter newMainPresenter(
      MainContract.Model model, MainContract.View rootView) {
    return new MainPresenter(model, rootView);
  }
}

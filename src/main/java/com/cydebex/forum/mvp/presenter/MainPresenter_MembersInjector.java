/*
 * Assigns the application, errorHandler and repositoryManager fields of a MainPresenter that
 * already exists. injectMembers reads one value from each of its three providers and passes it to
 * the static setters. MainPresenter_Factory also calls these setters directly after construction,
 * so both paths write the fields in the same order: application, error handler, then repository
 * manager.
 */
package com.cydebex.forum.mvp.presenter;

import android.app.Application;

import com.cydebex.forum.integration.IRepositoryManager;

import dagger.MembersInjector;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

// 注入实现类，用于对变量进行依赖注入
public final class MainPresenter_MembersInjector implements MembersInjector<MainPresenter> {
  private final Provider<Application> applicationProvider;

  private final Provider<RxErrorHandler> errorHandlerProvider;

  private final Provider<IRepositoryManager> repositoryManagerProvider;

  public MainPresenter_MembersInjector(
      Provider<Application> applicationProvider,
      Provider<RxErrorHandler> errorHandlerProvider,
      Provider<IRepositoryManager> repositoryManagerProvider) {
    this.applicationProvider = applicationProvider;
    this.errorHandlerProvider = errorHandlerProvider;
    this.repositoryManagerProvider = repositoryManagerProvider;
  }

  public static MembersInjector<MainPresenter> create(
      Provider<Application> applicationProvider,
      Provider<RxErrorHandler> errorHandlerProvider,
      Provider<IRepositoryManager> repositoryManagerProvider) {
    return new MainPresenter_MembersInjector(
        applicationProvider, errorHandlerProvider, repositoryManagerProvider);
  }

  /**
   * Each call asks the providers again, so injecting the same presenter twice replaces its fields
   * with whatever the providers return the second time.
   */
  @Override
  public void injectMembers(MainPresenter instance) {
    injectApplication(instance, applicationProvider.get());
    injectErrorHandler(instance, errorHandlerProvider.get());
    injectRepositoryManager(instance, repositoryManagerProvider.get());
  }

  /**
   * Each setter is a plain field write with no null check, so a null value is stored as it is.
   */
  public static void injectApplication(MainPresenter instance, Application application) {
    instance.application = application;
  }

  public static void injectErrorHandler(MainPresenter instance, RxErrorHandler errorHandler) {
    instance.errorHandler = errorHandler;
  }

  public static void injectRepositoryManager(
      MainPresenter instance, IRepositoryManager repositoryManager) {
    instance.repositoryManager = repositoryManager;
  }
}

/*
 * Builds SplashPresenter instances from three Providers. get() pulls a model and a view for the
 * constructor, then a repository manager that it sets through SplashPresenter_MembersInjector, so
 * each call returns a new presenter with all three filled.
 */
package com.cydebex.forum.mvp.presenter;

import com.cydebex.forum.integration.IRepositoryManager;
import com.cydebex.forum.mvp.contract.SplashContract;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SplashPresenter_Factory implements Factory<SplashPresenter> {
  private final Provider<SplashContract.Model> modelProvider;

  private final Provider<SplashContract.View> viewProvider;

  private final Provider<IRepositoryManager> repositoryManagerProvider;

  public SplashPresenter_Factory(Provider<SplashContract.Model> modelProvider,
      Provider<SplashContract.View> viewProvider,
      Provider<IRepositoryManager> repositoryManagerProvider) {
    this.modelProvider = modelProvider;
    this.viewProvider = viewProvider;
    this.repositoryManagerProvider = repositoryManagerProvider;
  }

  @Override
  public SplashPresenter get() {
    // Construction comes first because the field injection below needs the instance.
    SplashPresenter instance = new SplashPresenter(modelProvider.get(), viewProvider.get());
    SplashPresenter_MembersInjector.injectRepositoryManager(instance, repositoryManagerProvider.get());
    return instance;
  }

  /**
   * Only stores the providers; none is called until get().
   */
  public static SplashPresenter_Factory create(Provider<SplashContract.Model> modelProvider,
      Provider<SplashContract.View> viewProvider,
      Provider<IRepositoryManager> repositoryManagerProvider) {
    return new SplashPresenter_Factory(modelProvider, viewProvider, repositoryManagerProvider);
  }

  /**
   * Calls only the constructor, so repositoryManager stays null until something injects it.
   */
  public static SplashPresenter newSplashPresenter(SplashContract.Model model,
      SplashContract.View rootView) {
    return new SplashPresenter(model, rootView);
  }
}

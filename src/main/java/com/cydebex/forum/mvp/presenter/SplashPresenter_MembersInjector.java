/*
 * Fills the repositoryManager field of a SplashPresenter that already exists. injectMembers takes
 * one value from the provider on each call and passes it to the static injectRepositoryManager,
 * which SplashPresenter_Factory also calls right after it builds a presenter.
 */
package com.cydebex.forum.mvp.presenter;

import com.cydebex.forum.integration.IRepositoryManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SplashPresenter_MembersInjector implements MembersInjector<SplashPresenter> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  public SplashPresenter_MembersInjector(
      Provider<IRepositoryManager> repositoryManagerProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
  }

  public static MembersInjector<SplashPresenter> create(
      Provider<IRepositoryManager> repositoryManagerProvider) {
    return new SplashPresenter_MembersInjector(repositoryManagerProvider);
  }

  @Override
  public void injectMembers(SplashPresenter instance) {
    injectRepositoryManager(instance, repositoryManagerProvider.get());
  }

  /**
   * Overwrites any earlier value, and a null argument is stored as it is.
   */
  public static void injectRepositoryManager(SplashPresenter instance,
      IRepositoryManager repositoryManager) {
    instance.repositoryManager = repositoryManager;
  }
}

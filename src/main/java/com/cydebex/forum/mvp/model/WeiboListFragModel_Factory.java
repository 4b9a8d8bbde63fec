/*
 * Dagger factory that constructs a new WeiboListFragModel on every get() call, asking the stored
 * provider for a repository manager each time. create() is a static shorthand for the constructor.
 */
package com.cydebex.forum.mvp.model;

import com.cydebex.forum.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class WeiboListFragModel_Factory implements Factory<WeiboListFragModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  public WeiboListFragModel_Factory(Provider<IRepositoryManager> repositoryManagerProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
  }

  @Override
  public WeiboListFragModel get() {
    // No instance is cached here; whether the manager is shared depends on the provider's scope.
    return new WeiboListFragModel(repositoryManagerProvider.get());
  }

  public static WeiboListFragModel_Factory create(
      Provider<IRepositoryManager> repositoryManagerProvider) {
    return new WeiboListFragModel_Factory(repositoryManagerProvider);
  }
}

/*
 * Dagger factory that creates a new WeiboPostModel on each get() call from the provider's
 * repository manager. create() is a static shorthand for the constructor.
 */
package com.cydebex.forum.mvp.model;

import com.cydebex.forum.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class WeiboPostModel_Factory implements Factory<WeiboPostModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  public WeiboPostModel_Factory(Provider<IRepositoryManager> repositoryManagerProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
  }

  @Override
  public WeiboPostModel get() {
    return new WeiboPostModel(repositoryManagerProvider.get());
  }

  public static WeiboPostModel_Factory create(
      Provider<IRepositoryManager> repositoryManagerProvider) {
    return new WeiboPostModel_Factory(repositoryManagerProvider);
  }
}

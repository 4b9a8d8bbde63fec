/*
 * Dagger factory that makes a fresh WeiboNoticeListModel per get() call, pulling the repository
 * manager from the provider each time. create() just wraps the constructor.
 */
package com.cydebex.forum.mvp.model;

import com.cydebex.forum.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class WeiboNoticeListModel_Factory implements Factory<WeiboNoticeListModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  public WeiboNoticeListModel_Factory(Provider<IRepositoryManager> repositoryManagerProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
  }

  @Override
  public WeiboNoticeListModel get() {
    return new WeiboNoticeListModel(repositoryManagerProvider.get());
  }

  public static WeiboNoticeListModel_Factory create(
      Provider<IRepositoryManager> repositoryManagerProvider) {
    return new WeiboNoticeListModel_Factory(repositoryManagerProvider);
  }
}

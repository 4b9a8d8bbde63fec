/*
 * Supplies WeiboDetailModel objects from a stored repository manager provider.
 */
package com.cydebex.forum.mvp.model;

import com.cydebex.forum.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings("all")
public final class WeiboDetailModel_Factory implements Factory<WeiboDetailModel> {
    private final Provider<IRepositoryManager> repositoryManagerProvider;

    public WeiboDetailModel_Factory(Provider<IRepositoryManager> repositoryManagerProvider) {
        this.repositoryManagerProvider = repositoryManagerProvider;
    }

    @Override
    public WeiboDetailModel get() {
        // Builds a new model on every get() using whatever repository manager the provider
        // currently returns.
        return new WeiboDetailModel(repositoryManagerProvider.get());
    }

    public static WeiboDetailModel_Factory create(Provider<IRepositoryManager> repositoryManagerProvider) {
        // Wraps the provider without calling it, so it is first used at the first get().
        return new WeiboDetailModel_Factory(repositoryManagerProvider);
    }

}

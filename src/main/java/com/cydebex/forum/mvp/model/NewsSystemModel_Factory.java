/*
 * Produces NewsSystemModel objects from a stored repository manager provider.
 */
package com.cydebex.forum.mvp.model;

import com.cydebex.forum.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings("all")
public final class NewsSystemModel_Factory implements Factory<NewsSystemModel> {
    private final Provider<IRepositoryManager> repositoryManagerProvider;

    public NewsSystemModel_Factory(Provider<IRepositoryManager> repositoryManagerProvider) {
        this.repositoryManagerProvider = repositoryManagerProvider;
    }

    @Override
    public NewsSystemModel get() {
        // A new model is built on every call with the provider's current repository manager.
        // Nothing is cached here.
        return new NewsSystemModel(repositoryManagerProvider.get());
    }

    public static NewsSystemModel_Factory create(Provider<IRepositoryManager> repositoryManagerProvider) {
        return new NewsSystemModel_Factory(repositoryManagerProvider);
    }

}

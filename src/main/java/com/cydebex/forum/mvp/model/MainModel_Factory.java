/*
 * Builds a MainModel for the dependency graph, pulling the repository manager from its provider on
 * each call.
 */
package com.cydebex.forum.mvp.model;

import com.cydebex.forum.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings("all")
public final class MainModel_Factory implements Factory<MainModel> {
    private final Provider<IRepositoryManager> repositoryManagerProvider;

    public MainModel_Factory(Provider<IRepositoryManager> repositoryManagerProvider) {
        this.repositoryManagerProvider = repositoryManagerProvider;
    }

    @Override
    public MainModel get() {
        // A new MainModel is made on every get; any reuse or scoping is left to whatever wraps
        // this factory.
        return new MainModel(repositoryManagerProvider.get());
    }

    public static MainModel_Factory create(Provider<IRepositoryManager> repositoryManagerProvider) {
        return new MainModel_Factory(repositoryManagerProvider);
    }
}

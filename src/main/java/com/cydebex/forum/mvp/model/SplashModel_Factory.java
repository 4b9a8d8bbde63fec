/*
 * Builds SplashModel objects from a stored repository manager provider.
 */
package com.cydebex.forum.mvp.model;

import com.cydebex.forum.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings("all")
public final class SplashModel_Factory implements Factory<SplashModel> {
    private final Provider<IRepositoryManager> repositoryManagerProvider;

    public SplashModel_Factory(Provider<IRepositoryManager> repositoryManagerProvider) {
        this.repositoryManagerProvider = repositoryManagerProvider;
    }

    @Override
    public SplashModel get() {
        // A new model is created per get() call, and activity-scoped reuse is not handled in this
        // class.
        return new SplashModel(repositoryManagerProvider.get());
    }

    public static SplashModel_Factory create(Provider<IRepositoryManager> repositoryManagerProvider) {
        return new SplashModel_Factory(repositoryManagerProvider);
    }

}

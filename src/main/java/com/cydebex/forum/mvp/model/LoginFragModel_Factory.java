/*
 * Creates LoginFragModel objects on demand from a held repository manager provider.
 */
package com.cydebex.forum.mvp.model;

import com.cydebex.forum.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings("all")
public final class LoginFragModel_Factory implements Factory<LoginFragModel> {
    private final Provider<IRepositoryManager> repositoryManagerProvider;

    public LoginFragModel_Factory(Provider<IRepositoryManager> repositoryManagerProvider) {
        this.repositoryManagerProvider = repositoryManagerProvider;
    }

    @Override
    public LoginFragModel get() {
        // Each get() constructs a new model from the provider's current value. Fragment-scoped
        // reuse is not handled in this class.
        return new LoginFragModel(repositoryManagerProvider.get());
    }

    /**
     * Wraps the given provider without calling it, so the provider is first used at the first
     * get().
     */
    public static LoginFragModel_Factory create(Provider<IRepositoryManager> repositoryManagerProvider) {
        return new LoginFragModel_Factory(repositoryManagerProvider);
    }

}

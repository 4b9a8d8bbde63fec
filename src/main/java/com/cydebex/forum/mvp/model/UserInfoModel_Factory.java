/*
 * Yields UserInfoModel objects from a held repository manager provider.
 */
package com.cydebex.forum.mvp.model;

import com.cydebex.forum.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings("all")
public final class UserInfoModel_Factory implements Factory<UserInfoModel> {
    private final Provider<IRepositoryManager> repositoryManagerProvider;

    public UserInfoModel_Factory(Provider<IRepositoryManager> repositoryManagerProvider) {
        this.repositoryManagerProvider = repositoryManagerProvider;
    }

    @Override
    public UserInfoModel get() {
        // Each call constructs a new model from the provider's current value, and nothing is
        // reused here.
        return new UserInfoModel(repositoryManagerProvider.get());
    }

    public static UserInfoModel_Factory create(Provider<IRepositoryManager> repositoryManagerProvider) {
        return new UserInfoModel_Factory(repositoryManagerProvider);
    }

}

/*
 * Hands out PersonListModel objects built from a held repository manager provider.
 */
package com.cydebex.forum.mvp.model;

import com.cydebex.forum.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings("all")
public final class PersonListModel_Factory implements Factory<PersonListModel> {
    private final Provider<IRepositoryManager> repositoryManagerProvider;

    public PersonListModel_Factory(Provider<IRepositoryManager> repositoryManagerProvider) {
        this.repositoryManagerProvider = repositoryManagerProvider;
    }

    @Override
    public PersonListModel get() {
        // Constructs a new model on each get() using the provider's current repository manager.
        return new PersonListModel(repositoryManagerProvider.get());
    }

    public static PersonListModel_Factory create(Provider<IRepositoryManager> repositoryManagerProvider) {
        // Stores the provider without invoking it, so the lookup is deferred until get().
        return new PersonListModel_Factory(repositoryManagerProvider);
    }

}

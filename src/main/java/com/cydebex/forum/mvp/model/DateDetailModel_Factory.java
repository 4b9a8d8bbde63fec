/*
 * Supplies DateDetailModel instances through the Factory interface, holding only the provider of
 * the repository manager that each model needs.
 */
package com.cydebex.forum.mvp.model;

import com.cydebex.forum.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings("all")
public final class DateDetailModel_Factory implements Factory<DateDetailModel> {
    private final Provider<IRepositoryManager> repositoryManagerProvider;

    public DateDetailModel_Factory(Provider<IRepositoryManager> repositoryManagerProvider) {
        this.repositoryManagerProvider = repositoryManagerProvider;
    }

    @Override
    public DateDetailModel get() {
        // Builds a fresh model on every get(), using whatever repository manager the provider
        // returns at that moment. This class keeps no instance, so any reuse must come from the
        // injecting component.
        return new DateDetailModel(repositoryManagerProvider.get());
    }

    public static DateDetailModel_Factory create(Provider<IRepositoryManager> repositoryManagerProvider) {
        return new DateDetailModel_Factory(repositoryManagerProvider);
    }

}

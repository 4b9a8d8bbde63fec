/*
 * Fills a NewsDatePublishActivity's base fields for Dagger. It keeps three providers, and each
 * injectMembers call takes one value from each provider. The presenter, error handler and
 * repository manager are then stored through BaseActivity_MembersInjector's static setters. create
 * is a factory equal to the constructor.
 */
package com.cydebex.forum.mvp.ui.activity;

import com.cydebex.forum.base.BaseActivity_MembersInjector;
import com.cydebex.forum.integration.IRepositoryManager;
import com.cydebex.forum.mvp.presenter.NullPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class NewsDatePublishActivity_MembersInjector implements MembersInjector<NewsDatePublishActivity> {
    private final Provider<NullPresenter> mPresenterProvider;
    private final Provider<RxErrorHandler> rxErrorHandlerProvider;
    private final Provider<IRepositoryManager> repositoryManagerProvider;

    /**
     * The presenter provider arrives as entityPresenterProvider and is stored as
     * mPresenterProvider.
     */
    public NewsDatePublishActivity_MembersInjector(Provider<NullPresenter> entityPresenterProvider, Provider<RxErrorHandler> rxErrorHandlerProvider, Provider<IRepositoryManager> repositoryManagerProvider) {
        this.mPresenterProvider = entityPresenterProvider;
        this.rxErrorHandlerProvider = rxErrorHandlerProvider;
        this.repositoryManagerProvider = repositoryManagerProvider;
    }

    @Override
    public void injectMembers(NewsDatePublishActivity instance) {
        // Each call asks the providers afresh; whether the same object comes back depends on how
        // each provider is bound.
        BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
        BaseActivity_MembersInjector.injectRxErrorHandler(instance, rxErrorHandlerProvider.get());
        BaseActivity_MembersInjector.injectRepositoryManager(instance, repositoryManagerProvider.get());
    }

    /**
     * Static factory that returns a new injector around the given providers, with nothing cached
     * between calls.
     */
    public static MembersInjector<NewsDatePublishActivity> create(Provider<NullPresenter> entityPresenterProvider, Provider<RxErrorHandler> rxErrorHandlerProvider, Provider<IRepositoryManager> repositoryManagerProvider) {
        return new NewsDatePublishActivity_MembersInjector(entityPresenterProvider, rxErrorHandlerProvider, repositoryManagerProvider);
    }
}

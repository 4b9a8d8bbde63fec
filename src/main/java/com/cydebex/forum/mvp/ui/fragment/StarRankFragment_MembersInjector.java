/*
 * Dagger members injector that fills a StarRankFragment's three injected fields from its
 * providers. It reuses BaseFragment_MembersInjector's static setters, so the fields live on the
 * base fragment. Each injectMembers call asks every provider for a value again.
 */
package com.cydebex.forum.mvp.ui.fragment;

import com.cydebex.forum.base.BaseFragment_MembersInjector;
import com.cydebex.forum.integration.IRepositoryManager;
import com.cydebex.forum.mvp.presenter.NullPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class StarRankFragment_MembersInjector implements MembersInjector<StarRankFragment> {
    private final Provider<NullPresenter> mPresenterProvider;
    private final Provider<IRepositoryManager> repositoryManagerProvider;
    private final Provider<RxErrorHandler> rxErrorHandlerProvider;

    /**
     * Holds the providers for later; nothing is fetched until injectMembers runs.
     */
    public StarRankFragment_MembersInjector(Provider<NullPresenter> mPresenterProvider,
            Provider<IRepositoryManager> repositoryManagerProvider,
            Provider<RxErrorHandler> rxErrorHandlerProvider) {
        this.mPresenterProvider = mPresenterProvider;
        this.repositoryManagerProvider = repositoryManagerProvider;
        this.rxErrorHandlerProvider = rxErrorHandlerProvider;
    }

    public static MembersInjector<StarRankFragment> create(
            Provider<NullPresenter> mPresenterProvider,
            Provider<IRepositoryManager> repositoryManagerProvider,
            Provider<RxErrorHandler> rxErrorHandlerProvider) {
        return new StarRankFragment_MembersInjector(
            mPresenterProvider, repositoryManagerProvider, rxErrorHandlerProvider);
    }

    /**
     * Sets the presenter, then the repository manager, then the error handler, each taken fresh
     * from its provider at this call.
     */
    @Override
    public void injectMembers(StarRankFragment instance) {
        BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
        BaseFragment_MembersInjector.injectRepositoryManager(
            instance, repositoryManagerProvider.get());
        BaseFragment_MembersInjector.injectRxErrorHandler(instance, rxErrorHandlerProvider.get());
    }
}

/*
 * Fills the three BaseActivity fields of a NewsNearbyActivity (presenter, RxErrorHandler and
 * repository manager) from providers supplied at creation. injectMembers must have run before
 * updateLocation uses repositoryManager.
 */
package com.cydebex.forum.mvp.ui.activity;

import com.cydebex.forum.base.BaseActivity_MembersInjector;
import com.cydebex.forum.integration.IRepositoryManager;
import com.cydebex.forum.mvp.presenter.NullPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class NewsNearbyActivity_MembersInjector implements MembersInjector<NewsNearbyActivity> {
    private final Provider<NullPresenter> mPresenterProvider;

    private final Provider<RxErrorHandler> rxErrorHandlerProvider;

    private final Provider<IRepositoryManager> repositoryManagerProvider;

    public NewsNearbyActivity_MembersInjector(Provider<NullPresenter> mPresenterProvider, Provider<RxErrorHandler> rxErrorHandlerProvider, Provider<IRepositoryManager> repositoryManagerProvider) {
        this.mPresenterProvider = mPresenterProvider;
        this.rxErrorHandlerProvider = rxErrorHandlerProvider;
        this.repositoryManagerProvider = repositoryManagerProvider;
    }

    /**
     * Does the same as the constructor; the providers are stored and not resolved until
     * injectMembers.
     */
    public static MembersInjector<NewsNearbyActivity> create(Provider<NullPresenter> mPresenterProvider, Provider<RxErrorHandler> rxErrorHandlerProvider, Provider<IRepositoryManager> repositoryManagerProvider) {
        return new NewsNearbyActivity_MembersInjector(mPresenterProvider, rxErrorHandlerProvider, repositoryManagerProvider);
    }

    @Override
    public void injectMembers(NewsNearbyActivity instance) {
        // Each call resolves every provider afresh through get(), so whether instances are shared
        // is up to the providers; values are set through BaseActivity_MembersInjector's static
        // setters, presenter first and repository manager last.
        BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
        BaseActivity_MembersInjector.injectRxErrorHandler(instance, rxErrorHandlerProvider.get());
        BaseActivity_MembersInjector.injectRepositoryManager(instance, repositoryManagerProvider.get());
    }
}

/*
 * Fills the members MapActivity inherits from BaseActivity. The providers are stored by the
 * constructor or the static create factory, and injectMembers asks each one for a value and passes
 * it to the matching static setter of BaseActivity_MembersInjector: presenter first, then error
 * handler, then repository manager.
 */
package com.cydebex.forum.mvp.ui.activity;

import com.cydebex.forum.base.BaseActivity_MembersInjector;
import com.cydebex.forum.integration.IRepositoryManager;
import com.cydebex.forum.mvp.presenter.NullPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class MapActivity_MembersInjector implements MembersInjector<MapActivity> {

    private final Provider<NullPresenter> mPresenterProvider;
    private final Provider<RxErrorHandler> rxErrorHandlerProvider;
    private final Provider<IRepositoryManager> repositoryManagerProvider;

    public MapActivity_MembersInjector(Provider<NullPresenter> mPresenterProvider, Provider<RxErrorHandler> rxErrorHandlerProvider, Provider<IRepositoryManager> repositoryManagerProvider) {
        this.mPresenterProvider = mPresenterProvider;
        this.rxErrorHandlerProvider = rxErrorHandlerProvider;
        this.repositoryManagerProvider = repositoryManagerProvider;
    }

    public static MembersInjector<MapActivity> create(Provider<NullPresenter> mPresenterProvider, Provider<RxErrorHandler> rxErrorHandlerProvider, Provider<IRepositoryManager> repositoryManagerProvider) {
        return new MapActivity_MembersInjector(mPresenterProvider, rxErrorHandlerProvider, repositoryManagerProvider);
    }

    /**
     * get() is called on every injection, so whether the activity receives a new or a shared
     * instance depends on how each provider is bound.
     */
    @Override
    public void injectMembers(MapActivity instance) {
        com.cydebex.forum.base.BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
        com.cydebex.forum.base.BaseActivity_MembersInjector.injectRxErrorHandler(instance, rxErrorHandlerProvider.get());
        com.cydebex.forum.base.BaseActivity_MembersInjector.injectRepositoryManager(instance, repositoryManagerProvider.get());
    }

}

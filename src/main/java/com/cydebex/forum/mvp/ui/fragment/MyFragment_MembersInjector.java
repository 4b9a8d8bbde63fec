/*
 * Injects MyFragment's inherited presenter, repository manager and RxErrorHandler. The constructor
 * or create keeps one Provider for each. injectMembers then reads each Provider once per call and
 * hands the value to the matching static setter in BaseFragment_MembersInjector.
 */
package com.cydebex.forum.mvp.ui.fragment;

import com.cydebex.forum.base.BaseFragment_MembersInjector;
import com.cydebex.forum.integration.IRepositoryManager;
import com.cydebex.forum.mvp.presenter.NullPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

@SuppressWarnings("ALL")
public final class MyFragment_MembersInjector implements MembersInjector<MyFragment> {
    private final Provider<NullPresenter> mPresenterProvider;

    private final Provider<IRepositoryManager> repositoryManagerProvider;

    private final Provider<RxErrorHandler> rxErrorHandlerProvider;

    public MyFragment_MembersInjector(
            Provider<NullPresenter> mPresenterProvider,
            Provider<IRepositoryManager> repositoryManagerProvider,
            Provider<RxErrorHandler> rxErrorHandlerProvider) {
        this.mPresenterProvider = mPresenterProvider;
        this.repositoryManagerProvider = repositoryManagerProvider;
        this.rxErrorHandlerProvider = rxErrorHandlerProvider;
    }

    /**
     * Builds an injector from the three Providers without doing anything more.
     */
    public static MembersInjector<MyFragment> create(
            Provider<NullPresenter> mPresenterProvider,
            Provider<IRepositoryManager> repositoryManagerProvider,
            Provider<RxErrorHandler> rxErrorHandlerProvider) {
        return new MyFragment_MembersInjector(
                mPresenterProvider, repositoryManagerProvider, rxErrorHandlerProvider);
    }

    @Override
    public void injectMembers(MyFragment instance) {
        // The order is presenter, then repository manager, then error handler. MyFragment's server
        // requests need the last two, so injection has to run before initData.
        BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
        BaseFragment_MembersInjector.injectRepositoryManager(
                instance, repositoryManagerProvider.get());
        BaseFragment_MembersInjector.injectRxErrorHandler(instance, rxErrorHandlerProvider.get());
    }
}

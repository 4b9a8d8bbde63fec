/*
 * Fills the three members that MyDateListFragment gets from its base fragment: the NullPresenter,
 * the repository manager and the RxErrorHandler. The three Providers are fixed when the object is
 * built, through the constructor or create. Each injectMembers call takes one value from each
 * Provider and passes it to BaseFragment_MembersInjector's static setters.
 */
package com.cydebex.forum.mvp.ui.fragment;

import com.cydebex.forum.base.BaseFragment_MembersInjector;
import com.cydebex.forum.integration.IRepositoryManager;
import com.cydebex.forum.mvp.presenter.NullPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

@SuppressWarnings("ALL")
public final class MyDateListFragment_MembersInjector implements MembersInjector<MyDateListFragment> {
    private final Provider<NullPresenter> mPresenterProvider;

    private final Provider<IRepositoryManager> repositoryManagerProvider;

    private final Provider<RxErrorHandler> rxErrorHandlerProvider;

    public MyDateListFragment_MembersInjector(
            Provider<NullPresenter> mPresenterProvider,
            Provider<IRepositoryManager> repositoryManagerProvider,
            Provider<RxErrorHandler> rxErrorHandlerProvider) {
        this.mPresenterProvider = mPresenterProvider;
        this.repositoryManagerProvider = repositoryManagerProvider;
        this.rxErrorHandlerProvider = rxErrorHandlerProvider;
    }

    /**
     * Factory that only forwards the three Providers to the constructor.
     */
    public static MembersInjector<MyDateListFragment> create(
            Provider<NullPresenter> mPresenterProvider,
            Provider<IRepositoryManager> repositoryManagerProvider,
            Provider<RxErrorHandler> rxErrorHandlerProvider) {
        return new MyDateListFragment_MembersInjector(
                mPresenterProvider, repositoryManagerProvider, rxErrorHandlerProvider);
    }

    @Override
    public void injectMembers(MyDateListFragment instance) {
        // Sets the presenter first, then the repository manager, then the error handler. A
        // Provider that fails in get() stops the steps that follow it.
        BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
        BaseFragment_MembersInjector.injectRepositoryManager(
                instance, repositoryManagerProvider.get());
        BaseFragment_MembersInjector.injectRxErrorHandler(instance, rxErrorHandlerProvider.get());
    }
}

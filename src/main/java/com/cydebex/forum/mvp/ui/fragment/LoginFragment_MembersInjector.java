/*
 * Copies the presenter, repository manager and error handler from their providers into a
 * LoginFragment's base fields through the static setters on BaseFragment_MembersInjector. It runs
 * when the fragment's component calls inject.
 */
package com.cydebex.forum.mvp.ui.fragment;

import com.cydebex.forum.base.BaseFragment_MembersInjector;
import com.cydebex.forum.integration.IRepositoryManager;
import com.cydebex.forum.mvp.presenter.LoginFragPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class LoginFragment_MembersInjector implements MembersInjector<LoginFragment> {
    /**
     * Supplies the fragment's presenter, which LoginFragModule links to this fragment.
     */
    private final Provider<LoginFragPresenter> mPresenterProvider;

    private final Provider<IRepositoryManager> repositoryManagerProvider;

    private final Provider<RxErrorHandler> rxErrorHandlerProvider;

    public LoginFragment_MembersInjector(
            Provider<LoginFragPresenter> mPresenterProvider,
            Provider<IRepositoryManager> repositoryManagerProvider,
            Provider<RxErrorHandler> rxErrorHandlerProvider) {
        this.mPresenterProvider = mPresenterProvider;
        this.repositoryManagerProvider = repositoryManagerProvider;
        this.rxErrorHandlerProvider = rxErrorHandlerProvider;
    }

    public static MembersInjector<LoginFragment> create(
            Provider<LoginFragPresenter> mPresenterProvider,
            Provider<IRepositoryManager> repositoryManagerProvider,
            Provider<RxErrorHandler> rxErrorHandlerProvider) {
        return new LoginFragment_MembersInjector(
                mPresenterProvider, repositoryManagerProvider, rxErrorHandlerProvider);
    }

    /**
     * Each provider's get is called once per injection, in the order presenter, repository
     * manager, error handler.
     */
    @Override
    public void injectMembers(LoginFragment instance) {
        BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
        BaseFragment_MembersInjector.injectRepositoryManager(instance, repositoryManagerProvider.get());
        BaseFragment_MembersInjector.injectRxErrorHandler(instance, rxErrorHandlerProvider.get());
    }
}

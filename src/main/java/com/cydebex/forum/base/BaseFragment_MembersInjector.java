/*
 * Fills the presenter, repository manager and error handler fields of a BaseFragment from three
 * providers. The constructor and static create only store the providers. Later, injectMembers
 * takes one value from each provider and hands it to the static inject methods, which assign the
 * field directly. BaseHomeFragment's injector reuses these static methods.
 */
package com.cydebex.forum.base;

import com.cydebex.forum.integration.IRepositoryManager;
import com.cydebex.forum.mvp.IPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class BaseFragment_MembersInjector<P extends IPresenter> implements MembersInjector<BaseFragment<P>> {
    private final Provider<P> mPresenterProvider;
    private final Provider<IRepositoryManager> repositoryManagerProvider;
    private final Provider<RxErrorHandler> rxErrorHandlerProvider;

    public BaseFragment_MembersInjector(Provider<P> mPresenterProvider, Provider<IRepositoryManager> repositoryManagerProvider, Provider<RxErrorHandler> rxErrorHandlerProvider) {
        this.mPresenterProvider = mPresenterProvider;
        this.repositoryManagerProvider = repositoryManagerProvider;
        this.rxErrorHandlerProvider = rxErrorHandlerProvider;
    }

    public static <P extends IPresenter> MembersInjector<BaseFragment<P>> create(Provider<P> mPresenterProvider, Provider<IRepositoryManager> repositoryManagerProvider, Provider<RxErrorHandler> rxErrorHandlerProvider) {
        return new BaseFragment_MembersInjector<>(mPresenterProvider, repositoryManagerProvider, rxErrorHandlerProvider);
    }

    @Override
    public void injectMembers(BaseFragment<P> instance) {
        // The order here is presenter, repository manager, then error handler. BaseActivity's
        // injector differs: it sets the error handler before the repository manager.
        injectMPresenter(instance, this.mPresenterProvider.get());
        injectRepositoryManager(instance, this.repositoryManagerProvider.get());
        injectRxErrorHandler(instance, this.rxErrorHandlerProvider.get());
    }

    public static <P extends IPresenter> void injectMPresenter(BaseFragment<P> instance, P mPresenter) {
        instance.mPresenter = mPresenter;
    }

    /**
     * These setters assign whatever they receive, null included, with no checks.
     */
    public static <P extends IPresenter> void injectRepositoryManager(BaseFragment<P> instance, IRepositoryManager iRepositoryManager) {
        instance.repositoryManager = iRepositoryManager;
    }

    public static <P extends IPresenter> void injectRxErrorHandler(BaseFragment<P> instance, RxErrorHandler rxErrorHandler) {
        instance.rxErrorHandler = rxErrorHandler;
    }
}

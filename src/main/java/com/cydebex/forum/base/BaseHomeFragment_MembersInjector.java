/*
 * Injects a BaseHomeFragment by taking one value from each of three providers and reusing
 * BaseFragment_MembersInjector's static setters. All three fields are declared in BaseFragment,
 * and BaseHomeFragment adds none of its own.
 */
package com.cydebex.forum.base;

import com.cydebex.forum.integration.IRepositoryManager;
import com.cydebex.forum.mvp.IPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class BaseHomeFragment_MembersInjector<P extends IPresenter> implements MembersInjector<BaseHomeFragment<P>> {
    /**
     * Only providers are stored here, so each injectMembers call asks them again for values.
     */
    private final Provider<P> mPresenterProvider;
    private final Provider<IRepositoryManager> repositoryManagerProvider;
    private final Provider<RxErrorHandler> rxErrorHandlerProvider;

    public BaseHomeFragment_MembersInjector(Provider<P> mPresenterProvider, Provider<IRepositoryManager> repositoryManagerProvider, Provider<RxErrorHandler> rxErrorHandlerProvider) {
        this.mPresenterProvider = mPresenterProvider;
        this.repositoryManagerProvider = repositoryManagerProvider;
        this.rxErrorHandlerProvider = rxErrorHandlerProvider;
    }

    public static <P extends IPresenter> MembersInjector<BaseHomeFragment<P>> create(Provider<P> mPresenterProvider, Provider<IRepositoryManager> repositoryManagerProvider, Provider<RxErrorHandler> rxErrorHandlerProvider) {
        return new BaseHomeFragment_MembersInjector<>(mPresenterProvider, repositoryManagerProvider, rxErrorHandlerProvider);
    }

    @Override
    public void injectMembers(BaseHomeFragment<P> instance) {
        // The order matches BaseFragment's injector: presenter, repository manager, then error
        // handler.
        BaseFragment_MembersInjector.injectMPresenter(instance, this.mPresenterProvider.get());
        BaseFragment_MembersInjector.injectRepositoryManager(instance, this.repositoryManagerProvider.get());
        BaseFragment_MembersInjector.injectRxErrorHandler(instance, this.rxErrorHandlerProvider.get());
    }
}

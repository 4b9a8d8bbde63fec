/*
 * Copies a presenter, an RxErrorHandler and a repository manager from three providers into the
 * matching fields of a BaseActivity. The constructor and the static create method only store the
 * providers. Later, injectMembers takes one value from each provider and passes it to the static
 * inject methods, which assign the field directly.
 */
package com.cydebex.forum.base;

import com.cydebex.forum.integration.IRepositoryManager;
import com.cydebex.forum.mvp.IPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class BaseActivity_MembersInjector<P extends IPresenter> implements MembersInjector<BaseActivity<P>> {
    /**
     * Providers are held rather than values, so each injectMembers call asks them again. Whether
     * that returns a fresh object or a shared one depends on how each provider is scoped.
     */
    private final Provider<P> mPresenterProvider;
    private final Provider<RxErrorHandler> rxErrorHandlerProvider;
    private final Provider<IRepositoryManager> repositoryManagerProvider;

    public BaseActivity_MembersInjector(Provider<P> mPresenterProvider, Provider<RxErrorHandler> rxErrorHandlerProvider, Provider<IRepositoryManager> repositoryManagerProvider) {
        this.mPresenterProvider = mPresenterProvider;
        this.rxErrorHandlerProvider = rxErrorHandlerProvider;
        this.repositoryManagerProvider = repositoryManagerProvider;
    }

    public static <P extends IPresenter> MembersInjector<BaseActivity<P>> create(Provider<P> mPresenterProvider, Provider<RxErrorHandler> rxErrorHandlerProvider, Provider<IRepositoryManager> repositoryManagerProvider) {
        return new BaseActivity_MembersInjector<>(mPresenterProvider, rxErrorHandlerProvider, repositoryManagerProvider);
    }

    @Override
    public void injectMembers(BaseActivity<P> instance) {
        // The activity's fields are set in this order: presenter, then error handler, then
        // repository manager.
        injectMPresenter(instance, this.mPresenterProvider.get());
        injectRxErrorHandler(instance, this.rxErrorHandlerProvider.get());
        injectRepositoryManager(instance, this.repositoryManagerProvider.get());
    }

    public static <P extends IPresenter> void injectMPresenter(BaseActivity<P> instance, P mPresenter) {
        instance.mPresenter = mPresenter;
    }

    public static <P extends IPresenter> void injectRxErrorHandler(BaseActivity<P> instance, RxErrorHandler rxErrorHandler) {
        instance.rxErrorHandler = rxErrorHandler;
    }

    public static <P extends IPresenter> void injectRepositoryManager(BaseActivity<P> instance, IRepositoryManager repositoryManager) {
        instance.repositoryManager = repositoryManager;
    }
}

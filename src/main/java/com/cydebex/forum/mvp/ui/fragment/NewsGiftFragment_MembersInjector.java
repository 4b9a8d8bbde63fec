/*
 * Sets the injected members of NewsGiftFragment from three providers. injectMembers fills only the
 * base-class presenter, repository manager and error handler through BaseFragment_MembersInjector.
 * It writes no fields declared by the subclass itself.
 */
package com.cydebex.forum.mvp.ui.fragment;

import com.cydebex.forum.base.BaseFragment_MembersInjector;
import com.cydebex.forum.integration.IRepositoryManager;
import com.cydebex.forum.mvp.presenter.NullPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class NewsGiftFragment_MembersInjector implements MembersInjector<NewsGiftFragment> {
    private final Provider<NullPresenter> mPresenterProvider;

    private final Provider<IRepositoryManager> repositoryManagerProvider;

    private final Provider<RxErrorHandler> rxErrorHandlerProvider;

    /**
     * Only stores the providers; each one is resolved once per injectMembers call.
     */
    public NewsGiftFragment_MembersInjector(
            Provider<NullPresenter> mPresenterProvider,
            Provider<IRepositoryManager> repositoryManagerProvider,
            Provider<RxErrorHandler> rxErrorHandlerProvider) {
        this.mPresenterProvider = mPresenterProvider;
        this.repositoryManagerProvider = repositoryManagerProvider;
        this.rxErrorHandlerProvider = rxErrorHandlerProvider;
    }

    public static MembersInjector<NewsGiftFragment> create(Provider<NullPresenter> mPresenterProvider, Provider<IRepositoryManager> repositoryManagerProvider, Provider<RxErrorHandler> rxErrorHandlerProvider) {
        return new NewsGiftFragment_MembersInjector(mPresenterProvider, repositoryManagerProvider, rxErrorHandlerProvider);
    }

    @Override
    public void injectMembers(NewsGiftFragment instance) {
        // The presenter is set first, then the repository manager, then the error handler, each
        // from a fresh Provider.get call.
        BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
        BaseFragment_MembersInjector.injectRepositoryManager(instance, repositoryManagerProvider.get());
        BaseFragment_MembersInjector.injectRxErrorHandler(instance, rxErrorHandlerProvider.get());
    }
}

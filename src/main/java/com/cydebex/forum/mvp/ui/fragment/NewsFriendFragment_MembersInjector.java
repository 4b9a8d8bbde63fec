/*
 * Sets the injected fields of NewsFriendFragment from three providers. injectMembers first fills
 * the base-class presenter, repository manager and error handler through
 * BaseFragment_MembersInjector. It then fills the subclass's own rxErrorHandler and
 * repositoryManager fields. Each field gets its own Provider.get call, so an unscoped provider may
 * give the base and subclass fields different instances.
 */
package com.cydebex.forum.mvp.ui.fragment;

import com.cydebex.forum.base.BaseFragment_MembersInjector;
import com.cydebex.forum.integration.IRepositoryManager;
import com.cydebex.forum.mvp.presenter.NullPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class NewsFriendFragment_MembersInjector implements MembersInjector<NewsFriendFragment> {
    private final Provider<NullPresenter> mPresenterProvider;

    private final Provider<IRepositoryManager> repositoryManagerProvider;

    private final Provider<RxErrorHandler> rxErrorHandlerProvider;

    /**
     * Only stores the providers; nothing is resolved until injectMembers runs.
     */
    public NewsFriendFragment_MembersInjector(
            Provider<NullPresenter> mPresenterProvider,
            Provider<IRepositoryManager> repositoryManagerProvider,
            Provider<RxErrorHandler> rxErrorHandlerProvider) {
        this.mPresenterProvider = mPresenterProvider;
        this.repositoryManagerProvider = repositoryManagerProvider;
        this.rxErrorHandlerProvider = rxErrorHandlerProvider;
    }

    public static MembersInjector<NewsFriendFragment> create(Provider<NullPresenter> mPresenterProvider, Provider<IRepositoryManager> repositoryManagerProvider, Provider<RxErrorHandler> rxErrorHandlerProvider) {
        return new NewsFriendFragment_MembersInjector(mPresenterProvider, repositoryManagerProvider, rxErrorHandlerProvider);
    }

    @Override
    public void injectMembers(NewsFriendFragment instance) {
        BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
        BaseFragment_MembersInjector.injectRepositoryManager(instance, repositoryManagerProvider.get());
        BaseFragment_MembersInjector.injectRxErrorHandler(instance, rxErrorHandlerProvider.get());
        // The subclass declares its own fields with these names, so they are set separately from
        // the base-class ones that the three calls above fill.
        injectRxErrorHandler(instance, rxErrorHandlerProvider.get());
        injectRepositoryManager(instance, repositoryManagerProvider.get());
    }

    /**
     * Writes the package-visible field directly, which is why this class lives in the fragment's
     * package.
     */
    public static void injectRxErrorHandler(NewsFriendFragment instance, RxErrorHandler rxErrorHandler) {
        instance.rxErrorHandler = rxErrorHandler;
    }

    public static void injectRepositoryManager(NewsFriendFragment instance, IRepositoryManager repositoryManager) {
        instance.repositoryManager = repositoryManager;
    }
}

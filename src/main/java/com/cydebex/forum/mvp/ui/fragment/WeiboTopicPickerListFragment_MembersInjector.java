/*
 * Supplies the topic picker's three base-fragment dependencies for Dagger: the presenter, the
 * repository manager and the RxErrorHandler. loadData later uses the last two to build the API
 * call and its error-handling subscriber. The constructor only stores the providers. Each
 * injectMembers call asks every provider for an instance and passes it to the static setters of
 * BaseFragment_MembersInjector.
 */
package com.cydebex.forum.mvp.ui.fragment;

import com.cydebex.forum.base.BaseFragment_MembersInjector;
import com.cydebex.forum.integration.IRepositoryManager;
import com.cydebex.forum.mvp.presenter.NullPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class WeiboTopicPickerListFragment_MembersInjector implements MembersInjector<WeiboTopicPickerListFragment> {
    private final Provider<NullPresenter> mPresenterProvider;
    private final Provider<IRepositoryManager> repositoryManagerProvider;
    private final Provider<RxErrorHandler> rxErrorHandlerProvider;

    public WeiboTopicPickerListFragment_MembersInjector(Provider<NullPresenter> mPresenterProvider,
                                                        Provider<IRepositoryManager> repositoryManagerProvider,
                                                        Provider<RxErrorHandler> rxErrorHandlerProvider) {
        this.mPresenterProvider = mPresenterProvider;
        this.repositoryManagerProvider = repositoryManagerProvider;
        this.rxErrorHandlerProvider = rxErrorHandlerProvider;
    }

    /**
     * Static factory with the same effect as the constructor.
     */
    public static MembersInjector<WeiboTopicPickerListFragment> create(Provider<NullPresenter> mPresenterProvider,
                                                                       Provider<IRepositoryManager> repositoryManagerProvider,
                                                                       Provider<RxErrorHandler> rxErrorHandlerProvider) {
        return new WeiboTopicPickerListFragment_MembersInjector(mPresenterProvider, repositoryManagerProvider, rxErrorHandlerProvider);
    }

    /**
     * Must run before any loadData call, since that method reads repositoryManager and
     * rxErrorHandler; setupFragmentComponent triggers it through the component's inject.
     */
    @Override
    public void injectMembers(WeiboTopicPickerListFragment instance) {
        BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
        BaseFragment_MembersInjector.injectRepositoryManager(instance, repositoryManagerProvider.get());
        BaseFragment_MembersInjector.injectRxErrorHandler(instance, rxErrorHandlerProvider.get());
    }

}

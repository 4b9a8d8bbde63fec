/*
 * Fills the three base-class dependencies of WeiboVisiableSettingActivity from Dagger providers.
 * create builds the injector from the providers. Each injectMembers call pulls one instance from
 * each provider and hands it to BaseActivity_MembersInjector, which sets the presenter, error
 * handler and repository manager. The activity later uses the last two for its API call and its
 * subscriber.
 */
package com.cydebex.forum.mvp.ui.activity;

import com.cydebex.forum.base.BaseActivity_MembersInjector;
import com.cydebex.forum.integration.IRepositoryManager;
import com.cydebex.forum.mvp.presenter.NullPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class WeiboVisiableSettingActivity_MembersInjector implements MembersInjector<WeiboVisiableSettingActivity> {
    /**
     * Providers are stored rather than resolved here, so each injection gets whatever its provider
     * returns at that moment.
     */
    private final Provider<NullPresenter> mPresenterProvider;

    private final Provider<RxErrorHandler> rxErrorHandlerProvider;

    private final Provider<IRepositoryManager> repositoryManagerProvider;

    public WeiboVisiableSettingActivity_MembersInjector(Provider<NullPresenter> mPresenterProvider,
            Provider<RxErrorHandler> rxErrorHandlerProvider,
            Provider<IRepositoryManager> repositoryManagerProvider) {
        this.mPresenterProvider = mPresenterProvider;
        this.rxErrorHandlerProvider = rxErrorHandlerProvider;
        this.repositoryManagerProvider = repositoryManagerProvider;
    }

    public static MembersInjector<WeiboVisiableSettingActivity> create(Provider<NullPresenter> mPresenterProvider,
            Provider<RxErrorHandler> rxErrorHandlerProvider,
            Provider<IRepositoryManager> repositoryManagerProvider) {
        return new WeiboVisiableSettingActivity_MembersInjector(mPresenterProvider, rxErrorHandlerProvider, repositoryManagerProvider);
    }

    @Override
    public void injectMembers(WeiboVisiableSettingActivity instance) {
        // Injection has to finish before onRightBtnClick runs, since that method reads
        // repositoryManager and rxErrorHandler.
        BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
        BaseActivity_MembersInjector.injectRxErrorHandler(instance, rxErrorHandlerProvider.get());
        BaseActivity_MembersInjector.injectRepositoryManager(instance, repositoryManagerProvider.get());
    }
}

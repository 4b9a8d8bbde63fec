/*
 * Fills an AdvancedSettingActivity's dependencies from three Providers that are captured at
 * construction. Each injectMembers call asks every provider for a value and passes it to the
 * matching static helper on BaseActivity_MembersInjector. The values go in this order: presenter,
 * error handler, repository manager. Building the injector stores only the providers, so nothing
 * is resolved until injectMembers runs.
 */
package com.cydebex.forum.mvp.ui.activity;

import com.cydebex.forum.base.BaseActivity_MembersInjector;
import com.cydebex.forum.integration.IRepositoryManager;
import com.cydebex.forum.mvp.presenter.NullPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class AdvancedSettingActivity_MembersInjector implements MembersInjector<AdvancedSettingActivity> {
    private final Provider<NullPresenter> mPresenterProvider;
    private final Provider<RxErrorHandler> rxErrorHandlerProvider;
    private final Provider<IRepositoryManager> repositoryManagerProvider;

    public AdvancedSettingActivity_MembersInjector(Provider<NullPresenter> mPresenterProvider, Provider<RxErrorHandler> rxErrorHandlerProvider, Provider<IRepositoryManager> repositoryManagerProvider) {
        this.mPresenterProvider = mPresenterProvider;
        this.rxErrorHandlerProvider = rxErrorHandlerProvider;
        this.repositoryManagerProvider = repositoryManagerProvider;
    }

    /**
     * Static factory that returns the injector as the MembersInjector interface, so callers do not
     * depend on this concrete class.
     */
    public static MembersInjector<AdvancedSettingActivity> create(Provider<NullPresenter> mPresenterProvider, Provider<RxErrorHandler> rxErrorHandlerProvider, Provider<IRepositoryManager> repositoryManagerProvider) {
        return new AdvancedSettingActivity_MembersInjector(mPresenterProvider, rxErrorHandlerProvider, repositoryManagerProvider);
    }

    @Override
    public void injectMembers(AdvancedSettingActivity instance) {
        // get() is called on each injection, so the providers' scoping decides whether two
        // activities share an instance.
        BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
        BaseActivity_MembersInjector.injectRxErrorHandler(instance, rxErrorHandlerProvider.get());
        BaseActivity_MembersInjector.injectRepositoryManager(instance, repositoryManagerProvider.get());
    }
}

/*
 * Injects UserInfoActivity for Dagger. It holds providers for a UserInfoPresenter, an
 * RxErrorHandler and an IRepositoryManager. injectMembers pulls one value from each provider and
 * hands it to the shared BaseActivity_MembersInjector setters, the same pattern used for the
 * picker activity.
 */
package com.cydebex.forum.mvp.ui.activity;

import com.cydebex.forum.base.BaseActivity_MembersInjector;
import com.cydebex.forum.integration.IRepositoryManager;
import com.cydebex.forum.mvp.presenter.UserInfoPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class UserInfoActivity_MembersInjector implements MembersInjector<UserInfoActivity> {
	private final Provider<UserInfoPresenter> mPresenterProvider;
	private final Provider<RxErrorHandler> rxErrorHandlerProvider;
	private final Provider<IRepositoryManager> repositoryManagerProvider;

	public UserInfoActivity_MembersInjector(Provider<UserInfoPresenter> mPresenterProvider, Provider<RxErrorHandler> rxErrorHandlerProvider, Provider<IRepositoryManager> repositoryManagerProvider) {
		this.mPresenterProvider = mPresenterProvider;
		this.rxErrorHandlerProvider = rxErrorHandlerProvider;
		this.repositoryManagerProvider = repositoryManagerProvider;
	}

	public static MembersInjector<UserInfoActivity> create(Provider<UserInfoPresenter> mPresenterProvider, Provider<RxErrorHandler> rxErrorHandlerProvider, Provider<IRepositoryManager> repositoryManagerProvider) {
		return new UserInfoActivity_MembersInjector(mPresenterProvider, rxErrorHandlerProvider, repositoryManagerProvider);
	}

	/**
	 * Each call asks every provider for a value, in this order: presenter, error handler,
	 * repository manager. All three are assigned through the base activity's setters.
	 */
	public void injectMembers(UserInfoActivity instance) {
		BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
		BaseActivity_MembersInjector.injectRxErrorHandler(instance, rxErrorHandlerProvider.get());
		BaseActivity_MembersInjector.injectRepositoryManager(instance, repositoryManagerProvider.get());
	}
}

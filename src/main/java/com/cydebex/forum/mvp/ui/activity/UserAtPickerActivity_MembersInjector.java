/*
 * Injects UserAtPickerActivity for Dagger. It holds providers for the presenter, the
 * RxErrorHandler and the IRepositoryManager. On injectMembers it takes one value from each
 * provider and passes it to the matching BaseActivity_MembersInjector setter.
 */
package com.cydebex.forum.mvp.ui.activity;

import com.cydebex.forum.base.BaseActivity_MembersInjector;
import com.cydebex.forum.integration.IRepositoryManager;
import com.cydebex.forum.mvp.presenter.NullPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class UserAtPickerActivity_MembersInjector implements MembersInjector<UserAtPickerActivity> {
	private final Provider<NullPresenter> mPresenterProvider;
	private final Provider<RxErrorHandler> rxErrorHandlerProvider;
	private final Provider<IRepositoryManager> repositoryManagerProvider;

	public UserAtPickerActivity_MembersInjector(Provider<NullPresenter> mPresenterProvider, Provider<RxErrorHandler> rxErrorHandlerProvider, Provider<IRepositoryManager> repositoryManagerProvider) {
		this.mPresenterProvider = mPresenterProvider;
		this.rxErrorHandlerProvider = rxErrorHandlerProvider;
		this.repositoryManagerProvider = repositoryManagerProvider;
	}

	public static MembersInjector<UserAtPickerActivity> create(Provider<NullPresenter> mPresenterProvider, Provider<RxErrorHandler> rxErrorHandlerProvider, Provider<IRepositoryManager> repositoryManagerProvider) {
		return new UserAtPickerActivity_MembersInjector(mPresenterProvider, rxErrorHandlerProvider, repositoryManagerProvider);
	}

	/**
	 * Each call asks every provider for a value, in this order: presenter, error handler,
	 * repository manager. These are the fields getData relies on.
	 */
	public void injectMembers(UserAtPickerActivity instance) {
		BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
		BaseActivity_MembersInjector.injectRxErrorHandler(instance, rxErrorHandlerProvider.get());
		BaseActivity_MembersInjector.injectRepositoryManager(instance, repositoryManagerProvider.get());
	}
}

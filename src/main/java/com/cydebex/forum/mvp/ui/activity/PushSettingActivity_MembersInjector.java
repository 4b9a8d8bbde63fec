/*
 * Supplies a PushSettingActivity with the three objects its base class needs. Providers for the
 * presenter, RxErrorHandler and repository manager are captured at construction. injectMembers
 * resolves each one and hands the result to BaseActivity_MembersInjector's static setters, in the
 * same order every time.
 */
package com.cydebex.forum.mvp.ui.activity;

import com.cydebex.forum.base.BaseActivity_MembersInjector;
import com.cydebex.forum.integration.IRepositoryManager;
import com.cydebex.forum.mvp.presenter.NullPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class PushSettingActivity_MembersInjector implements MembersInjector<PushSettingActivity> {
  /**
   * The providers stay unresolved until injectMembers is called.
   */
  private final Provider<NullPresenter> mPresenterProvider;

  private final Provider<RxErrorHandler> rxErrorHandlerProvider;

  private final Provider<IRepositoryManager> repositoryManagerProvider;

  public PushSettingActivity_MembersInjector(Provider<NullPresenter> mPresenterProvider,
      Provider<RxErrorHandler> rxErrorHandlerProvider,
      Provider<IRepositoryManager> repositoryManagerProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.rxErrorHandlerProvider = rxErrorHandlerProvider;
    this.repositoryManagerProvider = repositoryManagerProvider;
  }

  /**
   * The factory does the same as the public constructor.
   */
  public static MembersInjector<PushSettingActivity> create(
      Provider<NullPresenter> mPresenterProvider, Provider<RxErrorHandler> rxErrorHandlerProvider,
      Provider<IRepositoryManager> repositoryManagerProvider) {
    return new PushSettingActivity_MembersInjector(mPresenterProvider, rxErrorHandlerProvider,
        repositoryManagerProvider);
  }

  @Override
  public void injectMembers(PushSettingActivity instance) {
    // A fresh get() runs for each injected instance; any sharing comes from the provider's scope,
    // not from this class.
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    BaseActivity_MembersInjector.injectRxErrorHandler(instance, rxErrorHandlerProvider.get());
    BaseActivity_MembersInjector.injectRepositoryManager(instance, repositoryManagerProvider.get());
  }
}

/*
 * Hands a PrivacySettingActivity its presenter, RxErrorHandler and repository manager. The
 * constructor only stores three providers; each injectMembers call takes one object from every
 * provider and passes it to the matching static setter on BaseActivity_MembersInjector.
 */
package com.cydebex.forum.mvp.ui.activity;

import com.cydebex.forum.base.BaseActivity_MembersInjector;
import com.cydebex.forum.integration.IRepositoryManager;
import com.cydebex.forum.mvp.presenter.NullPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class PrivacySettingActivity_MembersInjector implements MembersInjector<PrivacySettingActivity> {
  /**
   * The three providers are kept unresolved, so nothing is created until injectMembers runs.
   */
  private final Provider<NullPresenter> mPresenterProvider;

  private final Provider<RxErrorHandler> rxErrorHandlerProvider;

  private final Provider<IRepositoryManager> repositoryManagerProvider;

  public PrivacySettingActivity_MembersInjector(Provider<NullPresenter> mPresenterProvider,
      Provider<RxErrorHandler> rxErrorHandlerProvider,
      Provider<IRepositoryManager> repositoryManagerProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.rxErrorHandlerProvider = rxErrorHandlerProvider;
    this.repositoryManagerProvider = repositoryManagerProvider;
  }

  /**
   * The static factory is equivalent to calling the constructor with the same three providers.
   */
  public static MembersInjector<PrivacySettingActivity> create(
      Provider<NullPresenter> mPresenterProvider, Provider<RxErrorHandler> rxErrorHandlerProvider,
      Provider<IRepositoryManager> repositoryManagerProvider) {
    return new PrivacySettingActivity_MembersInjector(mPresenterProvider, rxErrorHandlerProvider,
        repositoryManagerProvider);
  }

  @Override
  public void injectMembers(PrivacySettingActivity instance) {
    // get() is called on every injection, so whether two activities share an object depends on how
    // each provider is scoped. The setters belong to the base class because the fields they fill
    // are declared there.
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    BaseActivity_MembersInjector.injectRxErrorHandler(instance, rxErrorHandlerProvider.get());
    BaseActivity_MembersInjector.injectRepositoryManager(instance, repositoryManagerProvider.get());
  }
}

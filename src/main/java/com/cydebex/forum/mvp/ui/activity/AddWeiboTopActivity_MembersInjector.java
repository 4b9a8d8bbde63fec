/*
 * Fills the three fields an AddWeiboTopActivity takes from BaseActivity (presenter, RxJava error
 * handler and repository manager) from the providers given at creation. Each injectMembers call
 * asks every provider for a value, so whether instances are shared depends on how those providers
 * are scoped. The activity's repositoryManager, used by doMainTop, is set here.
 */
package com.cydebex.forum.mvp.ui.activity;

import com.cydebex.forum.base.BaseActivity_MembersInjector;
import com.cydebex.forum.integration.IRepositoryManager;
import com.cydebex.forum.mvp.presenter.NullPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class AddWeiboTopActivity_MembersInjector implements MembersInjector<AddWeiboTopActivity> {
  /**
   * One provider per injected base field, fixed at construction.
   */
  private final Provider<NullPresenter> mPresenterProvider;

  private final Provider<RxErrorHandler> rxErrorHandlerProvider;

  private final Provider<IRepositoryManager> repositoryManagerProvider;

  public AddWeiboTopActivity_MembersInjector(
      Provider<NullPresenter> mPresenterProvider,
      Provider<RxErrorHandler> rxErrorHandlerProvider,
      Provider<IRepositoryManager> repositoryManagerProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.rxErrorHandlerProvider = rxErrorHandlerProvider;
    this.repositoryManagerProvider = repositoryManagerProvider;
  }

  /**
   * Static factory that just forwards the three providers to the constructor.
   */
  public static MembersInjector<AddWeiboTopActivity> create(
      Provider<NullPresenter> mPresenterProvider,
      Provider<RxErrorHandler> rxErrorHandlerProvider,
      Provider<IRepositoryManager> repositoryManagerProvider) {
    return new AddWeiboTopActivity_MembersInjector(
        mPresenterProvider, rxErrorHandlerProvider, repositoryManagerProvider);
  }

  @Override
  public void injectMembers(AddWeiboTopActivity instance) {
    // Each injected value is handed to BaseActivity's injection helpers, which set the inherited
    // fields on the instance.
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    BaseActivity_MembersInjector.injectRxErrorHandler(instance, rxErrorHandlerProvider.get());
    BaseActivity_MembersInjector.injectRepositoryManager(instance, repositoryManagerProvider.get());
  }
}

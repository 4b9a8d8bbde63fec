/*
 * Supplies a TagSelectActivity with a presenter, an RxErrorHandler and a repository manager, each
 * taken from its own provider. Each value is assigned through the static helpers of the base
 * activity's injector. The providers are stored at construction and read only when injectMembers
 * runs.
 */
package com.cydebex.forum.mvp.ui.activity;

import com.cydebex.forum.base.BaseActivity_MembersInjector;
import com.cydebex.forum.integration.IRepositoryManager;
import com.cydebex.forum.mvp.presenter.NullPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class TagSelectActivity_MembersInjector
    implements MembersInjector<TagSelectActivity> {
  private final Provider<NullPresenter> mPresenterProvider;

  private final Provider<RxErrorHandler> rxErrorHandlerProvider;

  private final Provider<IRepositoryManager> repositoryManagerProvider;

  /**
   * Only stores the three providers; nothing is fetched until injectMembers runs.
   */
  public TagSelectActivity_MembersInjector(
      Provider<NullPresenter> mPresenterProvider,
      Provider<RxErrorHandler> rxErrorHandlerProvider,
      Provider<IRepositoryManager> repositoryManagerProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.rxErrorHandlerProvider = rxErrorHandlerProvider;
    this.repositoryManagerProvider = repositoryManagerProvider;
  }

  public static MembersInjector<TagSelectActivity> create(
      Provider<NullPresenter> mPresenterProvider,
      Provider<RxErrorHandler> rxErrorHandlerProvider,
      Provider<IRepositoryManager> repositoryManagerProvider) {
    return new TagSelectActivity_MembersInjector(
        mPresenterProvider, rxErrorHandlerProvider, repositoryManagerProvider);
  }

  @Override
  public void injectMembers(TagSelectActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    BaseActivity_MembersInjector.injectRxErrorHandler(instance, rxErrorHandlerProvider.get());
    BaseActivity_MembersInjector.injectRepositoryManager(instance, repositoryManagerProvider.get());
  }
}

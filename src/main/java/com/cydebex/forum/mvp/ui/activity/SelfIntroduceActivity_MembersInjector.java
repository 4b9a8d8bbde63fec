/*
 * Fills a SelfIntroduceActivity's inherited presenter, error handler and repository manager from
 * three providers, one per field. create builds the injector from those providers. injectMembers
 * passes each provided value to the matching static setter on the base activity's injector. The
 * handler and repository manager set here are what the activity's save request later uses.
 */
package com.cydebex.forum.mvp.ui.activity;

import com.cydebex.forum.base.BaseActivity_MembersInjector;
import com.cydebex.forum.integration.IRepositoryManager;
import com.cydebex.forum.mvp.presenter.NullPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class SelfIntroduceActivity_MembersInjector implements MembersInjector<SelfIntroduceActivity> {
  private final Provider<NullPresenter> mPresenterProvider;

  private final Provider<RxErrorHandler> rxErrorHandlerProvider;

  private final Provider<IRepositoryManager> repositoryManagerProvider;

  /**
   * Only keeps the providers; no value is requested until injectMembers runs.
   */
  public SelfIntroduceActivity_MembersInjector(Provider<NullPresenter> mPresenterProvider, Provider<RxErrorHandler> rxErrorHandlerProvider, Provider<IRepositoryManager> repositoryManagerProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.rxErrorHandlerProvider = rxErrorHandlerProvider;
    this.repositoryManagerProvider = repositoryManagerProvider;
  }

  public static MembersInjector<SelfIntroduceActivity> create(Provider<NullPresenter> mPresenterProvider, Provider<RxErrorHandler> rxErrorHandlerProvider, Provider<IRepositoryManager> repositoryManagerProvider) {
    return new SelfIntroduceActivity_MembersInjector(mPresenterProvider, rxErrorHandlerProvider, repositoryManagerProvider);
  }

  /**
   * Calls get on each provider every time it runs, in the order presenter, error handler,
   * repository manager, so whether repeated injections share instances depends on the providers'
   * scope.
   */
  @Override
  public void injectMembers(SelfIntroduceActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    BaseActivity_MembersInjector.injectRxErrorHandler(instance, rxErrorHandlerProvider.get());
    BaseActivity_MembersInjector.injectRepositoryManager(instance, repositoryManagerProvider.get());
  }
}

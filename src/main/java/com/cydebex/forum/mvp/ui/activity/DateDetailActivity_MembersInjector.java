/*
 * Fills a DateDetailActivity's injected fields from four providers. The presenter, error handler
 * and repository manager go into fields held by BaseActivity through that class's own injector,
 * while the player is assigned straight to mPlayer. Each injectMembers call asks every provider
 * for a value, so whether instances are shared depends on the providers.
 */
package com.cydebex.forum.mvp.ui.activity;

import com.cydebex.forum.base.BaseActivity_MembersInjector;
import com.cydebex.forum.integration.IRepositoryManager;
import com.cydebex.forum.mvp.presenter.DateDetailPresenter;
import com.cydebex.forum.widget.NetMP3Player;

import dagger.MembersInjector;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class DateDetailActivity_MembersInjector implements MembersInjector<DateDetailActivity> {
  private final Provider<DateDetailPresenter> mPresenterProvider;

  private final Provider<RxErrorHandler> rxErrorHandlerProvider;

  private final Provider<IRepositoryManager> repositoryManagerProvider;

  private final Provider<NetMP3Player> mPlayerProvider;

  public DateDetailActivity_MembersInjector(
      Provider<DateDetailPresenter> mPresenterProvider,
      Provider<RxErrorHandler> rxErrorHandlerProvider,
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<NetMP3Player> mPlayerProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.rxErrorHandlerProvider = rxErrorHandlerProvider;
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.mPlayerProvider = mPlayerProvider;
  }

  public static MembersInjector<DateDetailActivity> create(
      Provider<DateDetailPresenter> mPresenterProvider,
      Provider<RxErrorHandler> rxErrorHandlerProvider,
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<NetMP3Player> mPlayerProvider) {
    return new DateDetailActivity_MembersInjector(
        mPresenterProvider,
        rxErrorHandlerProvider,
        repositoryManagerProvider,
        mPlayerProvider);
  }

  @Override
  public void injectMembers(DateDetailActivity instance) {
    // Base-class fields are set first, then mPlayer; mPlayer is package-visible, which lets this
    // class in the same package assign it.
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    BaseActivity_MembersInjector.injectRxErrorHandler(instance, rxErrorHandlerProvider.get());
    BaseActivity_MembersInjector.injectRepositoryManager(instance, repositoryManagerProvider.get());
    injectMPlayer(instance, mPlayerProvider.get());
  }

  /**
   * Static, so it can set the player without an injector instance; the field must stay non-private
   * for this assignment to compile.
   */
  public static void injectMPlayer(DateDetailActivity instance, NetMP3Player mPlayer) {
    instance.mPlayer = mPlayer;
  }
}

/*
 * Fills a WeiboPostActivity's injected fields from six providers held by one injector instance.
 * The container builds it through create and then calls injectMembers on each new activity. The
 * presenter, error handler and repository manager are set through the shared base-activity
 * helpers. The image list, dialog builder and data keeper are set through this class's own static
 * setters. Each injectMembers call asks every provider once with get().
 */
package com.cydebex.forum.mvp.ui.activity;

import com.cydebex.forum.base.BaseActivity_MembersInjector;
import com.cydebex.forum.integration.IRepositoryManager;
import com.cydebex.forum.mvp.model.entity.ResultImage;
import com.cydebex.forum.mvp.presenter.WeiboPostPresenter;
import com.cydebex.forum.utils.data.DataKeeper;
import com.cydebex.forum.widget.cbdialog.CBDialogBuilder;

import dagger.MembersInjector;

import java.util.ArrayList;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class WeiboPostActivity_MembersInjector implements MembersInjector<WeiboPostActivity> {
  /**
   * Supplies the presenter that injectMembers hands to BaseActivity_MembersInjector rather than
   * setting it directly.
   */
  private final Provider<WeiboPostPresenter> mPresenterProvider;

  private final Provider<RxErrorHandler> rxErrorHandlerProvider;

  private final Provider<IRepositoryManager> repositoryManagerProvider;

  /**
   * Supplies the list that becomes the activity's mImages field, so the list comes from the
   * injection graph rather than from the activity.
   */
  private final Provider<ArrayList<ResultImage>> mImagesProvider;

  private final Provider<CBDialogBuilder> mDialogBuilderProvider;

  private final Provider<DataKeeper> mDataKeeperProvider;

  public WeiboPostActivity_MembersInjector(Provider<WeiboPostPresenter> mPresenterProvider,
      Provider<RxErrorHandler> rxErrorHandlerProvider,
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<ArrayList<ResultImage>> mImagesProvider,
      Provider<CBDialogBuilder> mDialogBuilderProvider,
      Provider<DataKeeper> mDataKeeperProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.rxErrorHandlerProvider = rxErrorHandlerProvider;
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.mImagesProvider = mImagesProvider;
    this.mDialogBuilderProvider = mDialogBuilderProvider;
    this.mDataKeeperProvider = mDataKeeperProvider;
  }

  /**
   * Static factory with the same arguments and order as the constructor; it adds no checks or
   * caching.
   */
  public static MembersInjector<WeiboPostActivity> create(
      Provider<WeiboPostPresenter> mPresenterProvider,
      Provider<RxErrorHandler> rxErrorHandlerProvider,
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<ArrayList<ResultImage>> mImagesProvider,
      Provider<CBDialogBuilder> mDialogBuilderProvider,
      Provider<DataKeeper> mDataKeeperProvider) {
    return new WeiboPostActivity_MembersInjector(
        mPresenterProvider,
        rxErrorHandlerProvider,
        repositoryManagerProvider,
        mImagesProvider,
        mDialogBuilderProvider,
        mDataKeeperProvider);
  }

  /**
   * The three base-class fields are set before the activity's own fields, and each value is read
   * from its provider at this moment.
   */
  @Override
  public void injectMembers(WeiboPostActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    BaseActivity_MembersInjector.injectRxErrorHandler(instance, rxErrorHandlerProvider.get());
    BaseActivity_MembersInjector.injectRepositoryManager(instance, repositoryManagerProvider.get());
    injectMImages(instance, mImagesProvider.get());
    injectMDialogBuilder(instance, mDialogBuilderProvider.get());
    injectMDataKeeper(instance, mDataKeeperProvider.get());
  }

  /**
   * Static and package-visible, so other code can set one field on an existing activity without
   * building the whole injector; it writes straight to the field with no null check.
   */
  public static void injectMImages(WeiboPostActivity instance, ArrayList<ResultImage> mImages) {
    instance.mImages = mImages;
  }

  public static void injectMDialogBuilder(WeiboPostActivity instance,
      CBDialogBuilder mDialogBuilder) {
    instance.mDialogBuilder = mDialogBuilder;
  }

  public static void injectMDataKeeper(WeiboPostActivity instance, DataKeeper mDataKeeper) {
    instance.mDataKeeper = mDataKeeper;
  }
}

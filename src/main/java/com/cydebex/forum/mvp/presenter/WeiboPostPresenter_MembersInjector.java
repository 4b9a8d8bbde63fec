/*
 * Fills the presenter's three @Inject fields. injectMembers reads each provider once and passes
 * the value to a static setter that assigns the field directly. WeiboPostPresenter_Factory uses
 * the same static setters right after construction, so both paths set the fields the same way.
 * Direct assignment works because these fields are reachable from this package: rxErrorHandler is
 * public, and mDataKeeper and mImages are package-private.
 */
package com.cydebex.forum.mvp.presenter;

import com.cydebex.forum.mvp.model.entity.ResultImage;
import com.cydebex.forum.utils.data.DataKeeper;

import dagger.MembersInjector;

import java.util.ArrayList;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class WeiboPostPresenter_MembersInjector implements MembersInjector<WeiboPostPresenter> {
  private final Provider<RxErrorHandler> rxErrorHandlerProvider;

  private final Provider<DataKeeper> mDataKeeperProvider;

  private final Provider<ArrayList<ResultImage>> mImagesProvider;

  public WeiboPostPresenter_MembersInjector(Provider<RxErrorHandler> rxErrorHandlerProvider,
      Provider<DataKeeper> mDataKeeperProvider,
      Provider<ArrayList<ResultImage>> mImagesProvider) {
    this.rxErrorHandlerProvider = rxErrorHandlerProvider;
    this.mDataKeeperProvider = mDataKeeperProvider;
    this.mImagesProvider = mImagesProvider;
  }

  public static MembersInjector<WeiboPostPresenter> create(
      Provider<RxErrorHandler> rxErrorHandlerProvider,
      Provider<DataKeeper> mDataKeeperProvider,
      Provider<ArrayList<ResultImage>> mImagesProvider) {
    return new WeiboPostPresenter_MembersInjector(rxErrorHandlerProvider, mDataKeeperProvider, mImagesProvider);
  }

  @Override
  public void injectMembers(WeiboPostPresenter instance) {
    injectRxErrorHandler(instance, rxErrorHandlerProvider.get());
    injectMDataKeeper(instance, mDataKeeperProvider.get());
    injectMImages(instance, mImagesProvider.get());
  }

  public static void injectRxErrorHandler(WeiboPostPresenter instance,
      RxErrorHandler rxErrorHandler) {
    instance.rxErrorHandler = rxErrorHandler;
  }

  public static void injectMDataKeeper(WeiboPostPresenter instance, DataKeeper mDataKeeper) {
    instance.mDataKeeper = mDataKeeper;
  }

  public static void injectMImages(WeiboPostPresenter instance,
      ArrayList<ResultImage> mImages) {
    // Assigns the reference itself, so the presenter's grid list is the same object the provider
    // supplied.
    instance.mImages = mImages;
  }
}

/*
 * Builds WeiboPostPresenter for Dagger. get() calls the constructor with the model and view from
 * their providers, then sets the three field-injected members through
 * WeiboPostPresenter_MembersInjector. Each get() pulls values from every provider again, so
 * whether instances are shared is decided by the providers. create wraps the providers in a new
 * factory, while newWeiboPostPresenter only runs the constructor and leaves rxErrorHandler,
 * mDataKeeper and mImages unset.
 */
package com.cydebex.forum.mvp.presenter;

import com.cydebex.forum.mvp.contract.WeiboPostContract;
import com.cydebex.forum.mvp.model.entity.ResultImage;
import com.cydebex.forum.utils.data.DataKeeper;

import dagger.internal.Factory;

import java.util.ArrayList;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class WeiboPostPresenter_Factory implements Factory<WeiboPostPresenter> {
  private final Provider<WeiboPostContract.Model> modelProvider;

  private final Provider<WeiboPostContract.View> viewProvider;

  private final Provider<RxErrorHandler> rxErrorHandlerProvider;

  private final Provider<DataKeeper> mDataKeeperProvider;

  private final Provider<ArrayList<ResultImage>> mImagesProvider;

  public WeiboPostPresenter_Factory(Provider<WeiboPostContract.Model> modelProvider,
      Provider<WeiboPostContract.View> viewProvider,
      Provider<RxErrorHandler> rxErrorHandlerProvider,
      Provider<DataKeeper> mDataKeeperProvider,
      Provider<ArrayList<ResultImage>> mImagesProvider) {
    this.modelProvider = modelProvider;
    this.viewProvider = viewProvider;
    this.rxErrorHandlerProvider = rxErrorHandlerProvider;
    this.mDataKeeperProvider = mDataKeeperProvider;
    this.mImagesProvider = mImagesProvider;
  }

  @Override
  public WeiboPostPresenter get() {
    WeiboPostPresenter instance = new WeiboPostPresenter(modelProvider.get(), viewProvider.get());
    // All three fields are set right after construction, before the presenter is returned, because
    // its methods read them without null checks, apart from mImages in getImageCount and
    // postImageWeibo.
    WeiboPostPresenter_MembersInjector.injectRxErrorHandler(instance, rxErrorHandlerProvider.get());
    WeiboPostPresenter_MembersInjector.injectMDataKeeper(instance, mDataKeeperProvider.get());
    WeiboPostPresenter_MembersInjector.injectMImages(instance, mImagesProvider.get());
    return instance;
  }

  public static WeiboPostPresenter_Factory create(
      Provider<WeiboPostContract.Model> modelProvider,
      Provider<WeiboPostContract.View> viewProvider,
      Provider<RxErrorHandler> rxErrorHandlerProvider,
      Provider<DataKeeper> mDataKeeperProvider,
      Provider<ArrayList<ResultImage>> mImagesProvider) {
    return new WeiboPostPresenter_Factory(modelProvider, viewProvider, rxErrorHandlerProvider, mDataKeeperProvider, mImagesProvider);
  }

  /**
   * Skips member injection, so callers must set the three fields themselves before using the
   * presenter.
   */
  public static WeiboPostPresenter newWeiboPostPresenter(WeiboPostContract.Model model,
      WeiboPostContract.View rootView) {
    return new WeiboPostPresenter(model, rootView);
  }
}

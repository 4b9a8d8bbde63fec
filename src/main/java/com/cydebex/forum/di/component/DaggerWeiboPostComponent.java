/*
 * Assembles the dependencies for the post screen. The Builder takes a WeiboPostModule and an
 * AppComponent, build() refuses to go on unless both are set, and initialize() then creates the
 * providers once per component. The model, view, image list and dialog builder providers are
 * wrapped in DoubleCheck, so each hands out one cached instance for the component's lifetime.
 * inject(activity) builds a new presenter from the cached model and view and fills its fields from
 * AppComponent and the image list. It then fills the activity with that presenter, the same app
 * services, the same image list and the dialog builder.
 */
package com.cydebex.forum.di.component;

import com.cydebex.forum.base.BaseActivity_MembersInjector;
import com.cydebex.forum.di.module.WeiboPostModule;
import com.cydebex.forum.di.module.WeiboPostModule_ProvideCBDialogBuilderFactory;
import com.cydebex.forum.di.module.WeiboPostModule_ProvideImagesFactory;
import com.cydebex.forum.di.module.WeiboPostModule_ProvideModelFactory;
import com.cydebex.forum.di.module.WeiboPostModule_ProvideViewFactory;
import com.cydebex.forum.integration.IRepositoryManager;
import com.cydebex.forum.mvp.contract.WeiboPostContract;
import com.cydebex.forum.mvp.model.WeiboPostModel_Factory;
import com.cydebex.forum.mvp.model.entity.ResultImage;
import com.cydebex.forum.mvp.presenter.WeiboPostPresenter;
import com.cydebex.forum.mvp.presenter.WeiboPostPresenter_Factory;
import com.cydebex.forum.mvp.presenter.WeiboPostPresenter_MembersInjector;
import com.cydebex.forum.mvp.ui.activity.WeiboPostActivity;
import com.cydebex.forum.mvp.ui.activity.WeiboPostActivity_MembersInjector;
import com.cydebex.forum.widget.cbdialog.CBDialogBuilder;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import java.util.ArrayList;

import javax.inject.Provider;

public final class DaggerWeiboPostComponent implements WeiboPostComponent {
  /**
   * Model factory that gets the repository manager through RepositoryManagerProvider. It is not
   * cached itself, but it is only read through provideModelProvider, which caches the one model it
   * returns.
   */
  private WeiboPostModel_Factory weiboPostModelProvider;

  private Provider<WeiboPostContract.Model> provideModelProvider;

  private Provider<WeiboPostContract.View> provideViewProvider;

  /**
   * Kept so member injection can ask AppComponent for the error handler, data keeper and
   * repository manager on every inject call, instead of caching them here.
   */
  private AppComponent appComponent;

  private Provider<ArrayList<ResultImage>> provideImagesProvider;

  private Provider<CBDialogBuilder> provideCBDialogBuilderProvider;

  private DaggerWeiboPostComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Creates a new presenter on each call, but from the cached model and view. Two inject calls on
   * one component therefore give two presenters that share one model and one view.
   */
  private WeiboPostPresenter getWeiboPostPresenter() {
    return injectWeiboPostPresenter(
        WeiboPostPresenter_Factory.newWeiboPostPresenter(
            provideModelProvider.get(), provideViewProvider.get()));
  }

  /**
   * The model factory is created before provideModelProvider because that provider is built on it.
   * appComponent is set here so it is in place before any inject call reads it.
   */
  private void initialize(final Builder builder) {
    this.weiboPostModelProvider = WeiboPostModel_Factory.create(new RepositoryManagerProvider(builder.appComponent));

    this.provideModelProvider =
        DoubleCheck.provider(
            WeiboPostModule_ProvideModelFactory.create(builder.weiboPostModule, weiboPostModelProvider));

    this.provideViewProvider =
        DoubleCheck.provider(
            WeiboPostModule_ProvideViewFactory.create(builder.weiboPostModule));
    this.appComponent = builder.appComponent;
    // Caching the list means the presenter and the activity receive the same ArrayList object, so
    // items added through one are seen by the other.
    this.provideImagesProvider =
            DoubleCheck.provider(
                    WeiboPostModule_ProvideImagesFactory.create(builder.weiboPostModule));
    this.provideCBDialogBuilderProvider =
            DoubleCheck.provider(
                    WeiboPostModule_ProvideCBDialogBuilderFactory.create(builder.weiboPostModule));
  }

  @Override
  public void inject(WeiboPostActivity activity) {
    injectWeiboPostActivity(activity);
  }

  private WeiboPostPresenter injectWeiboPostPresenter(WeiboPostPresenter instance) {
    // Each value from AppComponent passes through Preconditions.checkNotNull. A null return stops
    // injection with a NullPointerException carrying this message, instead of leaving a null
    // field.
    WeiboPostPresenter_MembersInjector.injectRxErrorHandler(
        instance,
        Preconditions.checkNotNull(
            appComponent.rxErrorHandler(), "Cannot return null from a non-@Nullable component method"));
    WeiboPostPresenter_MembersInjector.injectMDataKeeper(
            instance,
            Preconditions.checkNotNull(
                    appComponent.dataKeeper(), "Cannot return null from a non-@Nullable component method"));
    WeiboPostPresenter_MembersInjector.injectMImages(instance, provideImagesProvider.get());

    return instance;
  }

  /**
   * The presenter is created and fully injected before the activity gets it. By the time the
   * activity's own fields are set, the presenter already holds its error handler, data keeper and
   * image list.
   */
  private WeiboPostActivity injectWeiboPostActivity(WeiboPostActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, getWeiboPostPresenter());
    BaseActivity_MembersInjector.injectRxErrorHandler(
        instance,
        Preconditions.checkNotNull(
            appComponent.rxErrorHandler(), "Cannot return null from a non-@Nullable component method"));
    BaseActivity_MembersInjector.injectRepositoryManager(
            instance,
            Preconditions.checkNotNull(
                    appComponent.repositoryManager(),
                    "Cannot return null from a non-@Nullable component method"));
    WeiboPostActivity_MembersInjector.injectMImages(instance, provideImagesProvider.get());
    WeiboPostActivity_MembersInjector.injectMDialogBuilder(instance, provideCBDialogBuilderProvider.get());
    WeiboPostActivity_MembersInjector.injectMDataKeeper(
            instance,
            Preconditions.checkNotNull(
                    appComponent.dataKeeper(), "Cannot return null from a non-@Nullable component method"));

    return instance;
  }

  /**
   * Defers the call to repositoryManager() until the model factory asks for it, and repeats the
   * null check on every get.
   */
  private static final class RepositoryManagerProvider
      implements Provider<IRepositoryManager> {
    private final AppComponent appComponent;

    RepositoryManagerProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public IRepositoryManager get() {
      return Preconditions.checkNotNull(
          appComponent.repositoryManager(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Each setter rejects null at once, and build() throws IllegalStateException naming the class of
   * any part never set. A component therefore cannot exist without both parts.
   */
  public static final class Builder {
    private WeiboPostModule weiboPostModule;

    private AppComponent appComponent;

    private Builder() {
    }

    public WeiboPostComponent build() {
      if (weiboPostModule == null) {
        throw new IllegalStateException(WeiboPostModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerWeiboPostComponent(this);
    }

    public Builder weiboPostModule(WeiboPostModule weiboPostModule) {
      this.weiboPostModule = Preconditions.checkNotNull(weiboPostModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}

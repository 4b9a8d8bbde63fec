/*
 * Wires a weibo-detail activity to its presenter, using a WeiboDetailModule for the model and view
 * and an AppComponent for the repository manager and RxErrorHandler. The builder must receive both
 * before build. initialize then links the repository manager provider, the model factory and two
 * DoubleCheck providers, in that order. Each inject call fills the activity's presenter, error
 * handler and repository manager, creating a new WeiboDetailPresenter that shares this component's
 * single model and view.
 */
package com.cydebex.forum.di.component;

import com.cydebex.forum.base.BaseActivity_MembersInjector;
import com.cydebex.forum.di.module.WeiboDetailModule;
import com.cydebex.forum.di.module.WeiboDetailModule_ProvideModelFactory;
import com.cydebex.forum.di.module.WeiboDetailModule_ProvideViewFactory;
import com.cydebex.forum.integration.IRepositoryManager;
import com.cydebex.forum.mvp.contract.WeiboDetailContract;
import com.cydebex.forum.mvp.model.WeiboDetailModel_Factory;
import com.cydebex.forum.mvp.presenter.WeiboDetailPresenter;
import com.cydebex.forum.mvp.presenter.WeiboDetailPresenter_Factory;
import com.cydebex.forum.mvp.presenter.WeiboDetailPresenter_MembersInjector;
import com.cydebex.forum.mvp.ui.activity.WeiboDetailActivity;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerWeiboDetailComponent implements WeiboDetailComponent {
  /**
   * Memoized through DoubleCheck, so the module's model is created on first get and reused for the
   * component's lifetime.
   */
  private Provider<WeiboDetailContract.Model> provideModelProvider;

  private Provider<WeiboDetailContract.View> provideViewProvider;

  /**
   * Assigned last in initialize but only read during injection, which cannot happen before the
   * constructor returns.
   */
  private AppComponent appComponent;

  private WeiboDetailModel_Factory weiboDetailModelProvider;

  private RepositoryManagerProvider repositoryManagerProvider;

  private DaggerWeiboDetailComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    // Captures the AppComponent itself, not its repository manager, so the lookup happens each
    // time get is called.
    this.repositoryManagerProvider =
        new RepositoryManagerProvider(builder.appComponent);
    this.weiboDetailModelProvider =
            WeiboDetailModel_Factory.create(repositoryManagerProvider);
    // Depends on weiboDetailModelProvider, so it must stay after that assignment.
    this.provideModelProvider = DoubleCheck.provider(WeiboDetailModule_ProvideModelFactory.create(builder.weiboDetailModule, weiboDetailModelProvider));
    this.provideViewProvider = DoubleCheck.provider(WeiboDetailModule_ProvideViewFactory.create(builder.weiboDetailModule));
    this.appComponent = builder.appComponent;
  }

  @Override
  public void inject(WeiboDetailActivity weiboDetailActivity) {
    injectWeiboDetailActivity(weiboDetailActivity);
  }

  private WeiboDetailPresenter getWeiboDetailPresenter() {
    // Model and view come from the memoized providers; only the presenter object is new per call.
    return injectWeiboDetailPresenter(WeiboDetailPresenter_Factory.newWeiboDetailPresenter(provideModelProvider.get(), provideViewProvider.get()));
  }

  private WeiboDetailPresenter injectWeiboDetailPresenter(WeiboDetailPresenter instance) {
    // A null RxErrorHandler from the AppComponent fails here with NullPointerException rather than
    // reaching the presenter.
    WeiboDetailPresenter_MembersInjector.injectRxErrorHandler(instance, Preconditions.checkNotNull(appComponent.rxErrorHandler(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  private WeiboDetailActivity injectWeiboDetailActivity(WeiboDetailActivity instance) {
    // The presenter goes in first, then the error handler and repository manager, each looked up
    // afresh from the AppComponent at this point.
    BaseActivity_MembersInjector.injectMPresenter(instance, getWeiboDetailPresenter());
    BaseActivity_MembersInjector.injectRxErrorHandler(instance, Preconditions.checkNotNull(appComponent.rxErrorHandler(), "Cannot return null from a non-@Nullable component method"));
    BaseActivity_MembersInjector.injectRepositoryManager(instance, Preconditions.checkNotNull(appComponent.repositoryManager(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  public static final class Builder {
    private WeiboDetailModule weiboDetailModule;

    private AppComponent appComponent;

    private Builder() {
    }

    /**
     * Checks the module first: with neither input set, the exception names WeiboDetailModule.
     */
    public WeiboDetailComponent build() {
      if (weiboDetailModule == null) {
        throw new IllegalStateException(WeiboDetailModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerWeiboDetailComponent(this);
    }

    /**
     * Null is refused here with NullPointerException, so only an omitted call reaches build's
     * IllegalStateException.
     */
    public Builder weiboDetailModule(WeiboDetailModule weiboDetailModule) {
      this.weiboDetailModule = Preconditions.checkNotNull(weiboDetailModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  /**
   * Bridges AppComponent.repositoryManager to the Provider that the model factory is created from.
   */
  private static class RepositoryManagerProvider implements Provider<IRepositoryManager> {
    private final AppComponent appComponent;

    RepositoryManagerProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public IRepositoryManager get() {
      return Preconditions.checkNotNull(appComponent.repositoryManager(), "Cannot return null from a non-@Nullable component method");
    }
  }
}

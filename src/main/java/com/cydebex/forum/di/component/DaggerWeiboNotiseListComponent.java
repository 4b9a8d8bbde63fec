/*
 * Connects a weibo notice-list fragment to a WeiboNoticeListPresenter, drawing model and view from
 * a WeiboNoticeListModule and the repository manager and RxErrorHandler from an AppComponent. Both
 * must be handed to the builder before build, which otherwise throws IllegalStateException.
 * initialize chains the repository manager provider into the model factory and wraps the module's
 * factories in DoubleCheck, so model and view exist once per component. Each inject then builds a
 * new presenter around them and fills the fragment's presenter, repository manager and error
 * handler.
 */
package com.cydebex.forum.di.component;

import com.cydebex.forum.base.BaseFragment_MembersInjector;
import com.cydebex.forum.di.module.WeiboNoticeListModule;
import com.cydebex.forum.di.module.WeiboNoticeListModule_ProvideModelFactory;
import com.cydebex.forum.di.module.WeiboNoticeListModule_ProvideViewFactory;
import com.cydebex.forum.integration.IRepositoryManager;
import com.cydebex.forum.mvp.contract.WeiboNoticeContract;
import com.cydebex.forum.mvp.model.WeiboNoticeListModel_Factory;
import com.cydebex.forum.mvp.presenter.WeiboNoticeListPresenter;
import com.cydebex.forum.mvp.presenter.WeiboNoticeListPresenter_Factory;
import com.cydebex.forum.mvp.presenter.WeiboNoticeListPresenter_MembersInjector;
import com.cydebex.forum.mvp.ui.fragment.weibo.WeiboNoticeListFragment;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerWeiboNotiseListComponent implements WeiboNotiseListComponent {
  private AppComponent appComponent;

  private Provider<WeiboNoticeContract.Model> provideModelProvider;

  private Provider<WeiboNoticeContract.View> provideViewProvider;

  /**
   * Plain factory; the caching happens in provideModelProvider, which wraps it.
   */
  private WeiboNoticeListModel_Factory weiboNoticeListModelProvider;

  private RepositoryManagerProvider repositoryManagerProvider;

  private DaggerWeiboNotiseListComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    // Holds the AppComponent, not a repository manager, so the model factory triggers the lookup
    // only when it builds a model.
    this.repositoryManagerProvider =
        new RepositoryManagerProvider(builder.appComponent);
    this.weiboNoticeListModelProvider =
            WeiboNoticeListModel_Factory.create(repositoryManagerProvider);
    // Uses the module and the factory assigned just above; moving this line earlier would pass
    // null.
    this.provideModelProvider = DoubleCheck.provider(WeiboNoticeListModule_ProvideModelFactory.create(builder.weiboNoticeListModule, weiboNoticeListModelProvider));
    this.provideViewProvider = DoubleCheck.provider(WeiboNoticeListModule_ProvideViewFactory.create(builder.weiboNoticeListModule));
    // Only needed later, for the null-checked lookups done while injecting.
    this.appComponent = builder.appComponent;
  }

  @Override
  public void inject(WeiboNoticeListFragment weiboNoticeListFragment) {
    injectWeiboNoticeListFragment(weiboNoticeListFragment);
  }

  private WeiboNoticeListPresenter getWeiboNoticeListPresenter() {
    // A new presenter per call, but model and view are the memoized instances shared across calls.
    return injectWeiboNoticeListPresenter(WeiboNoticeListPresenter_Factory.newWeiboNoticeListPresenter(provideModelProvider.get(), provideViewProvider.get()));
  }

  private WeiboNoticeListPresenter injectWeiboNoticeListPresenter(WeiboNoticeListPresenter instance) {
    // checkNotNull turns a null handler from the AppComponent into a NullPointerException carrying
    // this message.
    WeiboNoticeListPresenter_MembersInjector.injectRxErrorHandler(instance, Preconditions.checkNotNull(appComponent.rxErrorHandler(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  private WeiboNoticeListFragment injectWeiboNoticeListFragment(WeiboNoticeListFragment instance) {
    // The presenter goes in first; the repository manager and error handler that follow are
    // fetched from the AppComponent at injection time, not cached.
    BaseFragment_MembersInjector.injectMPresenter(instance, getWeiboNoticeListPresenter());
    BaseFragment_MembersInjector.injectRepositoryManager(instance, Preconditions.checkNotNull(appComponent.repositoryManager(), "Cannot return null from a non-@Nullable component method"));
    BaseFragment_MembersInjector.injectRxErrorHandler(instance, Preconditions.checkNotNull(appComponent.rxErrorHandler(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  public static final class Builder {
    private WeiboNoticeListModule weiboNoticeListModule;

    private AppComponent appComponent;

    private Builder() {
    }

    /**
     * With only weiboNoticeListModule(...) called, the module check passes and the AppComponent
     * check throws.
     */
    public WeiboNotiseListComponent build() {
      if (weiboNoticeListModule == null) {
        throw new IllegalStateException(WeiboNoticeListModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerWeiboNotiseListComponent(this);
    }

    /**
     * checkNotNull rejects null here, so build never sees a null that was explicitly passed.
     */
    public Builder weiboNoticeListModule(WeiboNoticeListModule weiboNoticeListModule) {
      this.weiboNoticeListModule = Preconditions.checkNotNull(weiboNoticeListModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  /**
   * Adapts appComponent.repositoryManager() to a Provider, repeating the call and its null check
   * on every get.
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

/*
 * Supplies a weibo-list fragment with its presenter, repository manager and RxErrorHandler, taking
 * the model and view from a WeiboListFragModule and shared services from an AppComponent. The
 * builder checks that both are present. initialize links the repository manager provider into the
 * model factory and wraps the module's model and view factories in DoubleCheck. inject fills the
 * BaseFragment fields; every call builds a new WeiboListFragPresenter, but model and view are
 * created once per component and then reused.
 */
package com.cydebex.forum.di.component;

import com.cydebex.forum.base.BaseFragment_MembersInjector;
import com.cydebex.forum.di.module.WeiboListFragModule;
import com.cydebex.forum.di.module.WeiboListFragModule_ProvideModelFactory;
import com.cydebex.forum.di.module.WeiboListFragModule_ProvideViewFactory;
import com.cydebex.forum.integration.IRepositoryManager;
import com.cydebex.forum.mvp.contract.WeiboListFragContract;
import com.cydebex.forum.mvp.model.WeiboListFragModel_Factory;
import com.cydebex.forum.mvp.presenter.WeiboListFragPresenter;
import com.cydebex.forum.mvp.presenter.WeiboListFragPresenter_Factory;
import com.cydebex.forum.mvp.presenter.WeiboListFragPresenter_MembersInjector;
import com.cydebex.forum.mvp.ui.fragment.weibo.WeiboListFragment;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerWeiboListComponent implements WeiboListComponent {
  private AppComponent appComponent;

  /**
   * Holds the single model for this component; DoubleCheck runs the module method on the first get
   * only.
   */
  private Provider<WeiboListFragContract.Model> provideModelProvider;

  private Provider<WeiboListFragContract.View> provideViewProvider;

  private WeiboListFragModel_Factory weiboListFragModelProvider;

  /**
   * Feeds the model factory; it asks the AppComponent for the repository manager on each get.
   */
  private RepositoryManagerProvider repositoryManagerProvider;

  private DaggerWeiboListComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    this.repositoryManagerProvider =
        new RepositoryManagerProvider(builder.appComponent);
    // Built after repositoryManagerProvider because it is created from that provider.
    this.weiboListFragModelProvider =
            WeiboListFragModel_Factory.create(repositoryManagerProvider);
    this.provideModelProvider = DoubleCheck.provider(WeiboListFragModule_ProvideModelFactory.create(builder.weiboListFragModule, weiboListFragModelProvider));
    // The view needs only the module, so its provider depends on no other field here.
    this.provideViewProvider = DoubleCheck.provider(WeiboListFragModule_ProvideViewFactory.create(builder.weiboListFragModule));
    this.appComponent = builder.appComponent;
  }

  @Override
  public void inject(WeiboListFragment weiboListFragment) {
    injectWeiboListFragment(weiboListFragment);
  }

  private WeiboListFragPresenter getWeiboListFragPresenter() {
    // Both get calls hit memoized providers, so two fragments injected by one component share one
    // model and one view.
    return injectWeiboListFragPresenter(WeiboListFragPresenter_Factory.newWeiboListFragPresenter(provideModelProvider.get(), provideViewProvider.get()));
  }

  private WeiboListFragPresenter injectWeiboListFragPresenter(WeiboListFragPresenter instance) {
    // If the AppComponent yields null, the check throws NullPointerException with this message.
    WeiboListFragPresenter_MembersInjector.injectRxErrorHandler(instance, Preconditions.checkNotNull(appComponent.rxErrorHandler(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  private WeiboListFragment injectWeiboListFragment(WeiboListFragment instance) {
    // The presenter is fully built, with its error handler, before being stored in the fragment.
    BaseFragment_MembersInjector.injectMPresenter(instance, getWeiboListFragPresenter());
    BaseFragment_MembersInjector.injectRepositoryManager(instance, Preconditions.checkNotNull(appComponent.repositoryManager(), "Cannot return null from a non-@Nullable component method"));
    BaseFragment_MembersInjector.injectRxErrorHandler(instance, Preconditions.checkNotNull(appComponent.rxErrorHandler(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  public static final class Builder {
    private WeiboListFragModule weiboListFragModule;

    private AppComponent appComponent;

    private Builder() {
    }

    /**
     * Throws IllegalStateException naming the first unset input, with WeiboListFragModule checked
     * before AppComponent.
     */
    public WeiboListComponent build() {
      if (weiboListFragModule == null) {
        throw new IllegalStateException(WeiboListFragModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerWeiboListComponent(this);
    }

    public Builder weiboListFragModule(WeiboListFragModule weiboListFragModule) {
      this.weiboListFragModule = Preconditions.checkNotNull(weiboListFragModule);
      return this;
    }

    /**
     * Null is rejected immediately, so a built component always holds a non-null AppComponent.
     */
    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  /**
   * Does not store the repository manager; each get goes back to the AppComponent and null-checks
   * the result.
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

/*
 * Dagger component that wires the news system fragment: the Builder takes a NewsSystemModule and
 * the parent AppComponent, initialize builds the providers, and inject fills a NewsSystemFragment.
 * The model and view are scoped with DoubleCheck, so each is made once per component, while every
 * inject call constructs a new presenter around them. The error handler and repository manager are
 * fetched from AppComponent during injection, and a null result is rejected.
 */
package com.cydebex.forum.di.component;

import com.cydebex.forum.base.BaseFragment_MembersInjector;
import com.cydebex.forum.di.module.NewsSystemModule;
import com.cydebex.forum.di.module.NewsSystemModule_ProvideModelFactory;
import com.cydebex.forum.di.module.NewsSystemModule_ProvideViewFactory;
import com.cydebex.forum.integration.IRepositoryManager;
import com.cydebex.forum.mvp.contract.NewsSystemContract;
import com.cydebex.forum.mvp.model.NewsSystemModel_Factory;
import com.cydebex.forum.mvp.presenter.NewsSystemPresenter;
import com.cydebex.forum.mvp.presenter.NewsSystemPresenter_Factory;
import com.cydebex.forum.mvp.presenter.NewsSystemPresenter_MembersInjector;
import com.cydebex.forum.mvp.ui.fragment.NewsSystemFragment;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerNewsSystemComponent implements NewsSystemComponent {
  private AppComponent appComponent;

  /**
   * Unscoped factory, so every get would make a new model. It is read only through the scoped
   * provideModelProvider, so one model exists per component.
   */
  private NewsSystemModel_Factory newsSystemModelProvider;

  private Provider<NewsSystemContract.Model> provideModelProvider;

  private Provider<NewsSystemContract.View> provideViewProvider;

  private DaggerNewsSystemComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    // Must come before provideModelProvider, which takes this factory. The repository manager is
    // looked up only when the model is first built.
    this.newsSystemModelProvider =
        NewsSystemModel_Factory.create(
            new RepositoryManagerProvider(builder.appComponent));

    this.provideModelProvider =
        DoubleCheck.provider(
            NewsSystemModule_ProvideModelFactory.create(
                builder.newsSystemModule, newsSystemModelProvider));

    this.provideViewProvider =
        DoubleCheck.provider(
            NewsSystemModule_ProvideViewFactory.create(builder.newsSystemModule));

    // Kept for the direct lookups in the inject methods. Unlike the scoped providers, these
    // lookups happen anew on each injection.
    this.appComponent = builder.appComponent;
  }

  @Override
  public void inject(NewsSystemFragment fragment) {
    injectNewsSystemFragment(fragment);
  }

  /**
   * The presenter is built from the cached model and view, and the error handler is then set as a
   * field, so it is unavailable inside the constructor.
   */
  private NewsSystemPresenter getNewsSystemPresenter() {
    return injectNewsSystemPresenter(
        NewsSystemPresenter_Factory.newNewsSystemPresenter(
            provideModelProvider.get(), provideViewProvider.get()));
  }

  private NewsSystemPresenter injectNewsSystemPresenter(NewsSystemPresenter instance) {
    NewsSystemPresenter_MembersInjector.injectRxErrorHandler(
        instance,
        Preconditions.checkNotNull(
            appComponent.rxErrorHandler(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Fragment fields are set in the order presenter, repository manager, error handler. A null from
   * AppComponent throws NullPointerException and stops before the later fields.
   */
  private NewsSystemFragment injectNewsSystemFragment(NewsSystemFragment instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, getNewsSystemPresenter());
    BaseFragment_MembersInjector.injectRepositoryManager(
        instance,
        Preconditions.checkNotNull(
            appComponent.repositoryManager(),
            "Cannot return null from a non-@Nullable component method"));
    BaseFragment_MembersInjector.injectRxErrorHandler(
        instance,
        Preconditions.checkNotNull(
            appComponent.rxErrorHandler(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * build checks the module first, then AppComponent, and throws IllegalStateException like
   * "com.cydebex.forum.di.module.NewsSystemModule must be set". The setters reject null right
   * away.
   */
  public static final class Builder {
    private NewsSystemModule newsSystemModule;

    private AppComponent appComponent;

    private Builder() {}

    public NewsSystemComponent build() {
      if (newsSystemModule == null) {
        throw new IllegalStateException(
            NewsSystemModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerNewsSystemComponent(this);
    }

    public Builder newsSystemModule(NewsSystemModule newsSystemModule) {
      this.newsSystemModule = Preconditions.checkNotNull(newsSystemModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  /**
   * Wraps AppComponent.repositoryManager() as a Provider for the model factory, null-checking on
   * each get.
   */
  private static class RepositoryManagerProvider implements Provider<IRepositoryManager> {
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
}

/*
 * Builds a SplashPresenter and wires it into a SplashActivity, using a SplashModule for the model
 * and view bindings and an AppComponent for the repository manager and Rx error handler.
 * initialize chains the providers: the repository manager feeds a memoized SplashModel, the module
 * turns that model into the contract Model, and the module also supplies the View. Each activity
 * injection creates a new presenter from those memoized values and then sets its repository
 * manager.
 */
package com.cydebex.forum.di.component;

import com.cydebex.forum.base.BaseActivity_MembersInjector;
import com.cydebex.forum.di.module.SplashModule;
import com.cydebex.forum.di.module.SplashModule_ProvideUserModelFactory;
import com.cydebex.forum.di.module.SplashModule_ProvideUserViewFactory;
import com.cydebex.forum.integration.IRepositoryManager;
import com.cydebex.forum.mvp.contract.SplashContract;
import com.cydebex.forum.mvp.model.SplashModel;
import com.cydebex.forum.mvp.model.SplashModel_Factory;
import com.cydebex.forum.mvp.presenter.SplashPresenter;
import com.cydebex.forum.mvp.presenter.SplashPresenter_Factory;
import com.cydebex.forum.mvp.presenter.SplashPresenter_MembersInjector;
import com.cydebex.forum.mvp.ui.activity.SplashActivity;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings("unchecked")
public final class DaggerSplashComponent implements SplashComponent {
  private Provider<SplashModel> splashModelProvider;

  private Provider<SplashContract.Model> provideUserModelProvider;

  private Provider<SplashContract.View> provideUserViewProvider;

  /**
   * Wraps the AppComponent so the model factory can ask for the repository manager lazily, when
   * SplashModel is first built.
   */
  private RepositoryManagerProvider repositoryManagerProvider;

  private AppComponent appComponent;

  private DaggerSplashComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Creates a new presenter on each call. The model and view come from DoubleCheck providers, so
   * every presenter from one component shares the same model and view instances.
   */
  private SplashPresenter getSplashPresenter() {
    return injectSplashPresenter(
        SplashPresenter_Factory.newSplashPresenter(
            provideUserModelProvider.get(), provideUserViewProvider.get()));
  }

  /**
   * The order matters because each provider is passed into the next one: repositoryManagerProvider
   * must exist before splashModelProvider, and splashModelProvider before
   * provideUserModelProvider. DoubleCheck.provider makes each of them compute its value once per
   * component, on the first get().
   */
  private void initialize(final Builder builder) {
    this.repositoryManagerProvider = new RepositoryManagerProvider(builder.appComponent);
    this.splashModelProvider = DoubleCheck.provider(SplashModel_Factory.create(repositoryManagerProvider));
    this.provideUserModelProvider = DoubleCheck.provider(SplashModule_ProvideUserModelFactory.create(builder.splashModule, splashModelProvider));
    this.provideUserViewProvider = DoubleCheck.provider(SplashModule_ProvideUserViewFactory.create(builder.splashModule));
    this.appComponent = builder.appComponent;
  }

  @Override
  public void inject(SplashActivity splashActivity) {
    injectSplashActivity(splashActivity);
  }

  private SplashPresenter injectSplashPresenter(SplashPresenter instance) {
    // The repository manager is set after construction, so the presenter's constructor runs
    // without it.
    SplashPresenter_MembersInjector.injectRepositoryManager(instance, Preconditions.checkNotNull(appComponent.repositoryManager(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  private SplashActivity injectSplashActivity(SplashActivity instance) {
    // The presenter is built and fully injected before it is assigned, so a failing lookup inside
    // getSplashPresenter leaves the activity's fields untouched.
    BaseActivity_MembersInjector.injectMPresenter(instance, getSplashPresenter());
    BaseActivity_MembersInjector.injectRxErrorHandler(instance, Preconditions.checkNotNull(appComponent.rxErrorHandler(), "Cannot return null from a non-@Nullable component method"));
    BaseActivity_MembersInjector.injectRepositoryManager(instance, Preconditions.checkNotNull(appComponent.repositoryManager(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  public static final class Builder {
    private SplashModule splashModule;

    private AppComponent appComponent;

    private Builder() {
    }

    /**
     * Both the module and the AppComponent are required; if both are missing, the module is
     * reported first.
     */
    public SplashComponent build() {
      if (splashModule == null) {
        throw new IllegalStateException(SplashModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerSplashComponent(this);
    }

    public Builder splashModule(SplashModule splashModule) {
      this.splashModule = Preconditions.checkNotNull(splashModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  private static class RepositoryManagerProvider implements Provider<IRepositoryManager> {
    private final AppComponent appComponent;

    RepositoryManagerProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public IRepositoryManager get() {
      // A null repository manager fails here, when the provider chain first builds SplashModel,
      // not at build time.
      return Preconditions.checkNotNull(appComponent.repositoryManager(), "Cannot return null from a non-@Nullable component method");
    }
  }
}

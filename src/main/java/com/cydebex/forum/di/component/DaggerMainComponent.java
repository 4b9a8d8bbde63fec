/*
 * Dagger component that wires the main screen: the Builder takes a MainModule and the parent
 * AppComponent, initialize builds the providers, and inject fills a MainActivity with a presenter,
 * AppComponent services and a publish window. The model, view and publish window are scoped with
 * DoubleCheck, so each is made once per component. Each inject call builds a new presenter around
 * the shared model and view. After construction the presenter receives the Application, error
 * handler and repository manager from AppComponent.
 */
package com.cydebex.forum.di.component;

import com.cydebex.forum.base.BaseActivity_MembersInjector;
import com.cydebex.forum.di.module.MainModule;
import com.cydebex.forum.di.module.MainModule_ProvideModelFactory;
import com.cydebex.forum.di.module.MainModule_ProvidePublishWindowFactory;
import com.cydebex.forum.di.module.MainModule_ProvideViewFactory;
import com.cydebex.forum.integration.IRepositoryManager;
import com.cydebex.forum.mvp.contract.MainContract;
import com.cydebex.forum.mvp.model.MainModel;
import com.cydebex.forum.mvp.model.MainModel_Factory;
import com.cydebex.forum.mvp.presenter.MainPresenter;
import com.cydebex.forum.mvp.presenter.MainPresenter_Factory;
import com.cydebex.forum.mvp.presenter.MainPresenter_MembersInjector;
import com.cydebex.forum.mvp.ui.activity.MainActivity;
import com.cydebex.forum.mvp.ui.activity.MainActivity_MembersInjector;
import com.cydebex.forum.widget.PublishWindow;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerMainComponent implements MainComponent {
  private AppComponent appComponent;

  private Provider<MainModel> mainModelProvider;

  private Provider<MainContract.Model> provideModelProvider;

  private Provider<MainContract.View> provideViewProvider;

  private Provider<PublishWindow> providePublishWindowProvider;

  private DaggerMainComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    // The model factory is itself wrapped in DoubleCheck, so a single MainModel is created on
    // first use. The module provider below wraps it again and caches whatever the module returns.
    this.mainModelProvider =
        DoubleCheck.provider(
            MainModel_Factory.create(new RepositoryManagerProvider(builder.appComponent)));

    this.provideModelProvider =
        DoubleCheck.provider(
            MainModule_ProvideModelFactory.create(builder.mainModule, mainModelProvider));

    this.provideViewProvider =
        DoubleCheck.provider(MainModule_ProvideViewFactory.create(builder.mainModule));

    this.appComponent = builder.appComponent;

    // The publish window comes from the module alone, with no AppComponent dependency. It is built
    // on the first injection and reused afterwards.
    this.providePublishWindowProvider =
        DoubleCheck.provider(MainModule_ProvidePublishWindowFactory.create(builder.mainModule));
  }

  @Override
  public void inject(MainActivity activity) {
    injectMainActivity(activity);
  }

  /**
   * Construction comes before member injection. The presenter's constructor sees only the model
   * and view, and its Application, error handler and repository manager are set afterwards.
   */
  private MainPresenter getMainPresenter() {
    return injectMainPresenter(
        MainPresenter_Factory.newMainPresenter(provideModelProvider.get(), provideViewProvider.get()));
  }

  /**
   * Each of the three AppComponent lookups is null-checked. A null aborts with
   * NullPointerException and leaves the remaining fields unset.
   */
  private MainPresenter injectMainPresenter(MainPresenter instance) {
    MainPresenter_MembersInjector.injectApplication(
        instance,
        Preconditions.checkNotNull(
            appComponent.application(), "Cannot return null from a non-@Nullable component method"));
    MainPresenter_MembersInjector.injectErrorHandler(
        instance,
        Preconditions.checkNotNull(
            appComponent.rxErrorHandler(),
            "Cannot return null from a non-@Nullable component method"));
    MainPresenter_MembersInjector.injectRepositoryManager(
        instance,
        Preconditions.checkNotNull(
            appComponent.repositoryManager(),
            "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Fields are set in this order: presenter (built first), error handler, repository manager, then
   * the cached publish window.
   */
  private MainActivity injectMainActivity(MainActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, getMainPresenter());
    BaseActivity_MembersInjector.injectRxErrorHandler(
        instance,
        Preconditions.checkNotNull(
            appComponent.rxErrorHandler(), "Cannot return null from a non-@Nullable component method"));
    BaseActivity_MembersInjector.injectRepositoryManager(
        instance,
        Preconditions.checkNotNull(
            appComponent.repositoryManager(),
            "Cannot return null from a non-@Nullable component method"));
    MainActivity_MembersInjector.injectMPublishWindow(instance, providePublishWindowProvider.get());
    return instance;
  }

  /**
   * mainModule and appComponent must both be set before build. Null arguments throw immediately,
   * and a missing one makes build throw IllegalStateException such as
   * "com.cydebex.forum.di.module.MainModule must be set".
   */
  public static final class Builder {
    private MainModule mainModule;

    private AppComponent appComponent;

    private Builder() {}

    public MainComponent build() {
      if (mainModule == null) {
        throw new IllegalStateException(MainModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerMainComponent(this);
    }

    public Builder mainModule(MainModule mainModule) {
      this.mainModule = Preconditions.checkNotNull(mainModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  /**
   * Defers repositoryManager() until MainModel is first created, then null-checks it.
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

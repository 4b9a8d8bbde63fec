/*
 * Builds LoginFragment's dependencies on top of an AppComponent: inject hands the fragment a new
 * LoginFragPresenter plus the app's repository manager and error handler. The presenter is
 * constructed from the model and view providers, then its Application and RxErrorHandler fields
 * are filled from the AppComponent. Model and view are cached per component instance by
 * DoubleCheck, while a new presenter is built on every inject call.
 */
package com.cydebex.forum.di.component;

import com.cydebex.forum.base.BaseFragment_MembersInjector;
import com.cydebex.forum.di.module.LoginFragModule;
import com.cydebex.forum.di.module.LoginFragModule_ProvideModelFactory;
import com.cydebex.forum.di.module.LoginFragModule_ProvideViewFactory;
import com.cydebex.forum.integration.IRepositoryManager;
import com.cydebex.forum.mvp.contract.LoginFragContract;
import com.cydebex.forum.mvp.model.LoginFragModel_Factory;
import com.cydebex.forum.mvp.presenter.LoginFragPresenter;
import com.cydebex.forum.mvp.presenter.LoginFragPresenter_Factory;
import com.cydebex.forum.mvp.presenter.LoginFragPresenter_MembersInjector;
import com.cydebex.forum.mvp.ui.fragment.LoginFragment;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Injects LoginFragment through BaseFragment's members, in the style of DaggerWeiboListComponent.
 */
public final class DaggerLoginFragComponent implements LoginFragComponent {
  private AppComponent appComponent;

  private Provider<LoginFragContract.Model> provideModelProvider;

  private Provider<LoginFragContract.View> provideViewProvider;

  private DaggerLoginFragComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    // Delegates to appComponent.repositoryManager() on each get instead of holding one instance,
    // so any caching is left to the AppComponent.
    RepositoryManagerProvider repositoryManagerProvider = new RepositoryManagerProvider(builder.appComponent);
    // The model factory gets the repository manager through that provider; wrapping the module's
    // factory in DoubleCheck makes every presenter from this component share one model.
    this.provideModelProvider = DoubleCheck.provider(LoginFragModule_ProvideModelFactory.create(builder.loginFragModule, LoginFragModel_Factory.create(repositoryManagerProvider)));
    this.provideViewProvider = DoubleCheck.provider(LoginFragModule_ProvideViewFactory.create(builder.loginFragModule));
    // Kept for the inject methods, which read application, rxErrorHandler and repositoryManager
    // from it at inject time rather than at build time.
    this.appComponent = builder.appComponent;
  }

  @Override
  public void inject(LoginFragment loginFragment) {
    injectLoginFragment(loginFragment);
  }

  private LoginFragPresenter getLoginFragPresenter() {
    // Not cached: each call builds a presenter with the cached model and view, then injects its
    // fields.
    return injectLoginFragPresenter(LoginFragPresenter_Factory.newLoginFragPresenter(provideModelProvider.get(), provideViewProvider.get()));
  }

  private LoginFragPresenter injectLoginFragPresenter(LoginFragPresenter instance) {
    // Each accessor result is null-checked; a null from the AppComponent throws
    // NullPointerException with this message rather than leaving the field unset.
    LoginFragPresenter_MembersInjector.injectMApplication(instance, Preconditions.checkNotNull(appComponent.application(), "Cannot return null from a non-@Nullable component method"));
    LoginFragPresenter_MembersInjector.injectRxErrorHandler(instance, Preconditions.checkNotNull(appComponent.rxErrorHandler(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  private LoginFragment injectLoginFragment(LoginFragment instance) {
    // The presenter is fully injected before it is set on the fragment.
    BaseFragment_MembersInjector.injectMPresenter(instance, getLoginFragPresenter());
    BaseFragment_MembersInjector.injectRepositoryManager(instance, Preconditions.checkNotNull(appComponent.repositoryManager(), "Cannot return null from a non-@Nullable component method"));
    BaseFragment_MembersInjector.injectRxErrorHandler(instance, Preconditions.checkNotNull(appComponent.rxErrorHandler(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  public static final class Builder {
    private LoginFragModule loginFragModule;

    private AppComponent appComponent;

    private Builder() {
    }

    public LoginFragComponent build() {
      // Both the module and the AppComponent are required; the module is checked first.
      if (loginFragModule == null) {
        throw new IllegalStateException(LoginFragModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerLoginFragComponent(this);
    }

    public Builder loginFragModule(LoginFragModule loginFragModule) {
      this.loginFragModule = Preconditions.checkNotNull(loginFragModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  /**
   * Adapts the AppComponent accessor to a Provider so the model factory can take it.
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

/*
 * Dagger component that wires the person list screens: the Builder takes a PersonListModule and
 * the parent AppComponent, initialize builds the providers, and two inject overloads fill either a
 * PersonListFragment or a PersonListNewFragment through the same path. Model and view are scoped
 * with DoubleCheck, so both fragment types injected by one component share a single model and a
 * single view instance, while each injection gets its own presenter. The error handler and
 * repository manager come from AppComponent at injection time, and a null result is rejected.
 */
package com.cydebex.forum.di.component;

import com.cydebex.forum.base.BaseFragment_MembersInjector;
import com.cydebex.forum.di.module.PersonListModule;
import com.cydebex.forum.di.module.PersonListModule_ProvideModelFactory;
import com.cydebex.forum.di.module.PersonListModule_ProvideViewFactory;
import com.cydebex.forum.integration.IRepositoryManager;
import com.cydebex.forum.mvp.contract.PersonListContract;
import com.cydebex.forum.mvp.model.PersonListModel_Factory;
import com.cydebex.forum.mvp.presenter.PersonListPresenter;
import com.cydebex.forum.mvp.presenter.PersonListPresenter_Factory;
import com.cydebex.forum.mvp.presenter.PersonListPresenter_MembersInjector;
import com.cydebex.forum.mvp.ui.fragment.PersonListFragment;
import com.cydebex.forum.mvp.ui.fragment.PersonListNewFragment;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerPersonListComponent implements PersonListComponent {
  private AppComponent appComponent;

  /**
   * Unscoped, and reached only through provideModelProvider, which caches the first model it
   * yields.
   */
  private PersonListModel_Factory personListModelProvider;

  private Provider<PersonListContract.Model> provideModelProvider;

  private Provider<PersonListContract.View> provideViewProvider;

  private DaggerPersonListComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    // Must exist before provideModelProvider wraps it. The repository manager is requested from
    // AppComponent only when the model is first built.
    this.personListModelProvider =
        PersonListModel_Factory.create(
            new RepositoryManagerProvider(builder.appComponent));

    this.provideModelProvider =
        DoubleCheck.provider(
            PersonListModule_ProvideModelFactory.create(
                builder.personListModule, personListModelProvider));

    // Cached once: if this component injects both fragment types, their presenters receive the
    // same view object returned by the module.
    this.provideViewProvider =
        DoubleCheck.provider(
            PersonListModule_ProvideViewFactory.create(builder.personListModule));

    this.appComponent = builder.appComponent;
  }

  @Override
  public void inject(PersonListFragment fragment) {
    injectPersonListFragment(fragment);
  }

  /**
   * Same wiring as the other overload; only the target type differs.
   */
  @Override
  public void inject(PersonListNewFragment fragment) {
    injectPersonListNewFragment(fragment);
  }

  /**
   * Each call makes a new presenter from the shared model and view, then sets its error handler as
   * a field after construction.
   */
  private PersonListPresenter getPersonListPresenter() {
    return injectPersonListPresenter(
        PersonListPresenter_Factory.newPersonListPresenter(
            provideModelProvider.get(), provideViewProvider.get()));
  }

  private PersonListPresenter injectPersonListPresenter(PersonListPresenter instance) {
    PersonListPresenter_MembersInjector.injectRxErrorHandler(
        instance,
        Preconditions.checkNotNull(
            appComponent.rxErrorHandler(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Fields are set in the order presenter, repository manager, error handler. A null from
   * AppComponent throws NullPointerException and leaves the later fields unset.
   */
  private PersonListFragment injectPersonListFragment(PersonListFragment instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, getPersonListPresenter());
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
   * Mirrors injectPersonListFragment field for field and in the same order.
   */
  private PersonListNewFragment injectPersonListNewFragment(PersonListNewFragment instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, getPersonListPresenter());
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
   * personListModule and appComponent are both required. Setters throw on null, and build throws
   * IllegalStateException for whichever is missing, checking the module first, e.g.
   * "com.cydebex.forum.di.module.PersonListModule must be set".
   */
  public static final class Builder {
    private PersonListModule personListModule;

    private AppComponent appComponent;

    private Builder() {}

    public PersonListComponent build() {
      if (personListModule == null) {
        throw new IllegalStateException(
            PersonListModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerPersonListComponent(this);
    }

    public Builder personListModule(PersonListModule personListModule) {
      this.personListModule = Preconditions.checkNotNull(personListModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  /**
   * Supplies the repository manager to the model factory, asking AppComponent and null-checking on
   * every get.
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

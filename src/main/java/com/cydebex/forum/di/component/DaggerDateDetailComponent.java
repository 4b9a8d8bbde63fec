/*
 * Dagger component that wires the date detail screen: the Builder collects a DateDetailModule and
 * the parent AppComponent, initialize turns them into providers, and inject fills the fields of a
 * DateDetailActivity. The model, view and MP3 player providers are wrapped in DoubleCheck, so each
 * is created at most once per component and reused by later injections. A fresh presenter is built
 * on every inject call. The error handler, repository manager and Application are fetched from
 * AppComponent only when needed, and a null result is rejected.
 */
package com.cydebex.forum.di.component;

import android.app.Application;

import com.cydebex.forum.base.BaseActivity_MembersInjector;
import com.cydebex.forum.di.module.DateDetailModule;
import com.cydebex.forum.di.module.DateDetailModule_ProvideModelFactory;
import com.cydebex.forum.di.module.DateDetailModule_ProvideNetMp3PlayerFactory;
import com.cydebex.forum.di.module.DateDetailModule_ProvideViewFactory;
import com.cydebex.forum.integration.IRepositoryManager;
import com.cydebex.forum.mvp.contract.DateDetailContract;
import com.cydebex.forum.mvp.model.DateDetailModel_Factory;
import com.cydebex.forum.mvp.presenter.DateDetailPresenter;
import com.cydebex.forum.mvp.presenter.DateDetailPresenter_Factory;
import com.cydebex.forum.mvp.presenter.DateDetailPresenter_MembersInjector;
import com.cydebex.forum.mvp.ui.activity.DateDetailActivity;
import com.cydebex.forum.mvp.ui.activity.DateDetailActivity_MembersInjector;
import com.cydebex.forum.widget.NetMP3Player;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerDateDetailComponent implements DateDetailComponent {
  private AppComponent appComponent;

  /**
   * Unscoped, so each get builds a new model. It is read only through the DoubleCheck-wrapped
   * provideModelProvider, so one model is made per component.
   */
  private DateDetailModel_Factory dateDetailModelProvider;

  private Provider<DateDetailContract.Model> provideModelProvider;

  private Provider<DateDetailContract.View> provideViewProvider;

  /**
   * Feeds only the player provider, and reads Application from AppComponent on each get.
   */
  private ApplicationProvider applicationProvider;

  private Provider<NetMP3Player> provideNetMp3PlayerProvider;

  private DaggerDateDetailComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    // Built first because provideModelProvider wraps it. The RepositoryManagerProvider defers the
    // AppComponent lookup until a model is actually created.
    this.dateDetailModelProvider =
        DateDetailModel_Factory.create(
            new RepositoryManagerProvider(builder.appComponent));

    this.provideModelProvider =
        DoubleCheck.provider(
            DateDetailModule_ProvideModelFactory.create(
                builder.dateDetailModule, dateDetailModelProvider));

    this.provideViewProvider =
        DoubleCheck.provider(DateDetailModule_ProvideViewFactory.create(builder.dateDetailModule));

    this.appComponent = builder.appComponent;

    this.applicationProvider = new ApplicationProvider(builder.appComponent);

    // Relies on applicationProvider being assigned just above. The player is created on the first
    // inject, and the same instance goes to every later activity injected by this component.
    this.provideNetMp3PlayerProvider =
        DoubleCheck.provider(
            DateDetailModule_ProvideNetMp3PlayerFactory.create(
                builder.dateDetailModule, applicationProvider));
  }

  @Override
  public void inject(DateDetailActivity activity) {
    injectDateDetailActivity(activity);
  }

  private DateDetailPresenter getDateDetailPresenter() {
    // The presenter is constructed from the shared model and view and only then field-injected, so
    // its constructor cannot yet see the error handler.
    return injectDateDetailPresenter(
        DateDetailPresenter_Factory.newDateDetailPresenter(
            provideModelProvider.get(), provideViewProvider.get()));
  }

  private DateDetailPresenter injectDateDetailPresenter(DateDetailPresenter instance) {
    DateDetailPresenter_MembersInjector.injectRxErrorHandler(
        instance,
        Preconditions.checkNotNull(
            appComponent.rxErrorHandler(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * The presenter is set first, then the error handler and repository manager, then the player. A
   * null from AppComponent throws NullPointerException with the given message and leaves the later
   * fields unset.
   */
  private DateDetailActivity injectDateDetailActivity(DateDetailActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, getDateDetailPresenter());
    BaseActivity_MembersInjector.injectRxErrorHandler(
        instance,
        Preconditions.checkNotNull(
            appComponent.rxErrorHandler(), "Cannot return null from a non-@Nullable component method"));
    BaseActivity_MembersInjector.injectRepositoryManager(
        instance,
        Preconditions.checkNotNull(
            appComponent.repositoryManager(),
            "Cannot return null from a non-@Nullable component method"));
    DateDetailActivity_MembersInjector.injectMPlayer(
        instance, provideNetMp3PlayerProvider.get());
    return instance;
  }

  /**
   * Both setters must be called before build. A setter given null throws at once. build checks the
   * module before AppComponent and throws IllegalStateException naming the missing type, e.g.
   * "com.cydebex.forum.di.module.DateDetailModule must be set".
   */
  public static final class Builder {
    private DateDetailModule dateDetailModule;

    private AppComponent appComponent;

    private Builder() {}

    public DateDetailComponent build() {
      if (dateDetailModule == null) {
        throw new IllegalStateException(
            DateDetailModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerDateDetailComponent(this);
    }

    public Builder dateDetailModule(DateDetailModule dateDetailModule) {
      this.dateDetailModule = Preconditions.checkNotNull(dateDetailModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  /**
   * Adapts AppComponent.application() to a Provider so the module factory can ask for it lazily,
   * with a null check on each get.
   */
  private static class ApplicationProvider implements Provider<Application> {
    private final AppComponent appComponent;

    ApplicationProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public Application get() {
      return Preconditions.checkNotNull(
          appComponent.application(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Hands the repository manager to the model factory, asking AppComponent again and null-checking
   * on every get.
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

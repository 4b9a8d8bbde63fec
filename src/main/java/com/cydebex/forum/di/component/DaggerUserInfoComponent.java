/*
 * Assembles the dependencies of a user-info activity from a UserInfoModule and an AppComponent,
 * both supplied through the builder. initialize wires a chain from the AppComponent's repository
 * manager, through the model factory, into memoized model and view providers. inject then builds a
 * UserInfoPresenter from those providers and fills the activity's base-class fields. Because model
 * and view are memoized per component, repeated inject calls on one component share them, while
 * each call makes a new presenter.
 */
package com.cydebex.forum.di.component;

import com.cydebex.forum.base.BaseActivity_MembersInjector;
import com.cydebex.forum.di.module.UserInfoModule;
import com.cydebex.forum.di.module.UserInfoModule_ProvideModelFactory;
import com.cydebex.forum.di.module.UserInfoModule_ProvideViewFactory;
import com.cydebex.forum.integration.IRepositoryManager;
import com.cydebex.forum.mvp.contract.UserInfoContract;
import com.cydebex.forum.mvp.model.UserInfoModel_Factory;
import com.cydebex.forum.mvp.presenter.UserInfoPresenter;
import com.cydebex.forum.mvp.presenter.UserInfoPresenter_Factory;
import com.cydebex.forum.mvp.presenter.UserInfoPresenter_MembersInjector;
import com.cydebex.forum.mvp.ui.activity.UserInfoActivity;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerUserInfoComponent implements UserInfoComponent {
  private AppComponent appComponent;

  /**
   * DoubleCheck memoizes the module's model, so it is built once per component and every later get
   * returns that same instance.
   */
  private Provider<UserInfoContract.Model> provideModelProvider;

  private Provider<UserInfoContract.View> provideViewProvider;

  private UserInfoModel_Factory userInfoModelProvider;

  private RepositoryManagerProvider repositoryManagerProvider;

  private DaggerUserInfoComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    // Created first because the model factory below captures it; it defers the AppComponent lookup
    // until the model is actually built.
    this.repositoryManagerProvider =
        new RepositoryManagerProvider(builder.appComponent);
    this.userInfoModelProvider =
            UserInfoModel_Factory.create(repositoryManagerProvider);
    // Order matters: the field passed here must already be assigned, or the module factory would
    // capture null.
    this.provideModelProvider = DoubleCheck.provider(UserInfoModule_ProvideModelFactory.create(builder.userInfoModule, userInfoModelProvider));
    this.provideViewProvider = DoubleCheck.provider(UserInfoModule_ProvideViewFactory.create(builder.userInfoModule));
    this.appComponent = builder.appComponent;
  }

  @Override
  public void inject(UserInfoActivity userInfoActivity) {
    injectUserInfoActivity(userInfoActivity);
  }

  /**
   * Each call makes a new presenter but reuses the memoized model and view.
   */
  private UserInfoPresenter getUserInfoPresenter() {
    return injectUserInfoPresenter(UserInfoPresenter_Factory.newUserInfoPresenter(provideModelProvider.get(), provideViewProvider.get()));
  }

  private UserInfoPresenter injectUserInfoPresenter(UserInfoPresenter instance) {
    // checkNotNull throws NullPointerException with this message if the AppComponent returns no
    // error handler.
    UserInfoPresenter_MembersInjector.injectRxErrorHandler(instance, Preconditions.checkNotNull(appComponent.rxErrorHandler(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  private UserInfoActivity injectUserInfoActivity(UserInfoActivity instance) {
    // The presenter, with its own error handler, is complete before the activity receives it.
    BaseActivity_MembersInjector.injectMPresenter(instance, getUserInfoPresenter());
    BaseActivity_MembersInjector.injectRxErrorHandler(instance, Preconditions.checkNotNull(appComponent.rxErrorHandler(), "Cannot return null from a non-@Nullable component method"));
    BaseActivity_MembersInjector.injectRepositoryManager(instance, Preconditions.checkNotNull(appComponent.repositoryManager(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  public static final class Builder {
    private UserInfoModule userInfoModule;

    private AppComponent appComponent;

    private Builder() {
    }

    /**
     * For example, calling only appComponent(...) and then build fails on the UserInfoModule check
     * with IllegalStateException.
     */
    public UserInfoComponent build() {
      if (userInfoModule == null) {
        throw new IllegalStateException(UserInfoModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerUserInfoComponent(this);
    }

    /**
     * A null argument throws at once, so build's check only catches a setter that was never
     * called.
     */
    public Builder userInfoModule(UserInfoModule userInfoModule) {
      this.userInfoModule = Preconditions.checkNotNull(userInfoModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  /**
   * Calls repositoryManager on every get instead of holding the result, so it reflects whatever
   * the AppComponent returns at that time.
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

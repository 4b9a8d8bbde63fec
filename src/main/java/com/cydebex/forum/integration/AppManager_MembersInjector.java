/*
 * Fills in an existing AppManager: injectMembers takes an Application from the provider, stores it
 * in the instance's field, then calls init; the factory also calls the static helpers.
 */
package com.cydebex.forum.integration;

import android.app.Application;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AppManager_MembersInjector implements MembersInjector<AppManager> {
  private final Provider<Application> mApplicationProvider;

  public AppManager_MembersInjector(Provider<Application> mApplicationProvider) {
    this.mApplicationProvider = mApplicationProvider;
  }

  public static MembersInjector<AppManager> create(
      Provider<Application> mApplicationProvider) {
    return new AppManager_MembersInjector(mApplicationProvider);
  }

  @Override
  public void injectMembers(AppManager instance) {
    // Order matters: the field is written before init is called, so init runs with it set.
    injectMApplication(instance, mApplicationProvider.get());
    injectInit(instance);
  }

  public static void injectMApplication(AppManager instance,
      Application mApplication) {
    instance.mApplication = mApplication;
  }

  public static void injectInit(AppManager instance) {
    instance.init();
  }
}

/*
 * Supplies a DataKeeper built from the Application. get() pulls the Application from its provider
 * and hands it to the static ClientModule.proDataKeeper, and the static proxy does the same with
 * an Application passed in directly. Both routes reject a null result with a NullPointerException
 * carrying the given message.
 */
package com.cydebex.forum.di.module;

import android.app.Application;

import com.cydebex.forum.utils.data.DataKeeper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ClientModule_ProDataKeeperFactory implements Factory<DataKeeper> {
  /**
   * Asked again on each get(), since this factory keeps no DataKeeper of its own.
   */
  private final Provider<Application> applicationProvider;

  public ClientModule_ProDataKeeperFactory(Provider<Application> applicationProvider) {

    this.applicationProvider = applicationProvider;
  }

  @Override
  public DataKeeper get() {  
    return Preconditions.checkNotNull(
            ClientModule.proDataKeeper(applicationProvider.get()), 
            "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ClientModule_ProDataKeeperFactory create(Provider<Application> applicationProvider) {

      return new ClientModule_ProDataKeeperFactory(applicationProvider);
  }

  public static DataKeeper proxyProDataKeeper(Application application) {  
    return Preconditions.checkNotNull(
            ClientModule.proDataKeeper(application), 
            "Cannot return null from a non-@Nullable @Provides method");
  }
}

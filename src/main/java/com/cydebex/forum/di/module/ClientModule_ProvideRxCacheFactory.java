/*
 * Builds the RxCache from three inputs: the Application, a ClientModule.RxCacheConfiguration and a
 * cache directory, each held as a provider and resolved only when get() runs. The static
 * ClientModule.provideRxCache does the building, so no module instance is stored.
 * proxyProvideRxCache serves callers that already hold the values. A null from the module method
 * becomes a NullPointerException.
 */
package com.cydebex.forum.di.module;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.rx_cache2.internal.RxCache;

import java.io.File;

import javax.inject.Provider;

public final class ClientModule_ProvideRxCacheFactory implements Factory<RxCache> {
  private final Provider<Application> applicationProvider;

  private final Provider<ClientModule.RxCacheConfiguration> configurationProvider;

  private final Provider<File> cacheDirectoryProvider;

  public ClientModule_ProvideRxCacheFactory(Provider<Application> applicationProvider, Provider<ClientModule.RxCacheConfiguration> configurationProvider, Provider<File> cacheDirectoryProvider) {

    this.applicationProvider = applicationProvider;

    this.configurationProvider = configurationProvider;

    this.cacheDirectoryProvider = cacheDirectoryProvider;
  }

  @Override
  public RxCache get() {  
    // Providers are resolved in argument order, application first, then configuration, then
    // directory, so an exception from an earlier one means the later ones are never asked.
    return Preconditions.checkNotNull(
            ClientModule.provideRxCache(applicationProvider.get(), configurationProvider.get(), cacheDirectoryProvider.get()), 
            "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ClientModule_ProvideRxCacheFactory create(Provider<Application> applicationProvider, Provider<ClientModule.RxCacheConfiguration> configurationProvider, Provider<File> cacheDirectoryProvider) {

      return new ClientModule_ProvideRxCacheFactory(applicationProvider, configurationProvider, cacheDirectoryProvider);
  }

  public static RxCache proxyProvideRxCache(Application application, ClientModule.RxCacheConfiguration configuration, File cacheDirectory) {  
    return Preconditions.checkNotNull(
            ClientModule.provideRxCache(application, configuration, cacheDirectory), 
            "Cannot return null from a non-@Nullable @Provides method");
  }
}

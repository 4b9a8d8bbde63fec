/*
 * Supplies the directory handed to RxCache by passing a base cache directory, taken from a
 * Provider<File>, through the static ClientModule.provideRxCacheDirectory. get() resolves the base
 * directory when it is called, while proxyProvideRxCacheDirectory takes it as an argument. Both
 * throw NullPointerException if the module method returns null.
 */
package com.cydebex.forum.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.io.File;

import javax.inject.Provider;

public final class ClientModule_ProvideRxCacheDirectoryFactory implements Factory<File> {
  private final Provider<File> cacheDirProvider;

  public ClientModule_ProvideRxCacheDirectoryFactory(Provider<File> cacheDirProvider) {

    this.cacheDirProvider = cacheDirProvider;
  }

  @Override
  public File get() {  
    return Preconditions.checkNotNull(
            ClientModule.provideRxCacheDirectory(cacheDirProvider.get()), 
            "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ClientModule_ProvideRxCacheDirectoryFactory create(Provider<File> cacheDirProvider) {

      return new ClientModule_ProvideRxCacheDirectoryFactory(cacheDirProvider);
  }

  public static File proxyProvideRxCacheDirectory(File cacheDir) {  
    return Preconditions.checkNotNull(
            ClientModule.provideRxCacheDirectory(cacheDir), 
            "Cannot return null from a non-@Nullable @Provides method");
  }
}

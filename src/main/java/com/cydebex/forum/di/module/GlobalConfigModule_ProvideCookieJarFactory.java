/*
 * Exposes the okhttp3 CookieJar from GlobalConfigModule. get() and the static proxy both call
 * provideCookieJar on a module instance and throw NullPointerException with the given message if
 * it returns null, so a null fails at the point of injection.
 */
package com.cydebex.forum.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.CookieJar;

public final class GlobalConfigModule_ProvideCookieJarFactory implements Factory<CookieJar> {
  /**
   * No other providers are needed, since provideCookieJar takes no arguments.
   */
  private final GlobalConfigModule module;

  public GlobalConfigModule_ProvideCookieJarFactory(GlobalConfigModule module) {

    this.module = module;
  }

  @Override
  public CookieJar get() {  
    return Preconditions.checkNotNull(
            module.provideCookieJar(), 
            "Cannot return null from a non-@Nullable @Provides method");
  }

  public static GlobalConfigModule_ProvideCookieJarFactory create(GlobalConfigModule module) {

      return new GlobalConfigModule_ProvideCookieJarFactory(module);
  }

  public static CookieJar proxyProvideCookieJar(GlobalConfigModule instance) {  
    return Preconditions.checkNotNull(
            instance.provideCookieJar(), 
            "Cannot return null from a non-@Nullable @Provides method");
  }
}

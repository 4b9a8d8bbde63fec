/*
 * Supplies the RequestInterceptor.Level from GlobalConfigModule through providePrintHttpLogLevel.
 * get() calls it on the stored module, and the static proxy calls it on a passed-in module.
 * Nothing is cached here, so the module is asked on every get(). A null level is rejected with
 * NullPointerException, so whatever injects it never receives null.
 */
package com.cydebex.forum.di.module;

import com.cydebex.forum.http.log.RequestInterceptor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class GlobalConfigModule_ProvidePrintHttpLogLevelFactory implements Factory<RequestInterceptor.Level> {
  private final GlobalConfigModule module;

  public GlobalConfigModule_ProvidePrintHttpLogLevelFactory(GlobalConfigModule module) {

    this.module = module;
  }

  @Override
  public RequestInterceptor.Level get() {  
    return Preconditions.checkNotNull(
            module.providePrintHttpLogLevel(), 
            "Cannot return null from a non-@Nullable @Provides method");
  }

  public static GlobalConfigModule_ProvidePrintHttpLogLevelFactory create(GlobalConfigModule module) {

      return new GlobalConfigModule_ProvidePrintHttpLogLevelFactory(module);
  }

  public static RequestInterceptor.Level proxyProvidePrintHttpLogLevel(GlobalConfigModule instance) {  
    return Preconditions.checkNotNull(
            instance.providePrintHttpLogLevel(), 
            "Cannot return null from a non-@Nullable @Provides method");
  }
}

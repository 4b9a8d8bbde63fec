/*
 * Supplies the FormatPrinter from GlobalConfigModule by calling provideFormatPrinter on the stored
 * module each time get() runs. The static proxy does the same for a module passed in. The method
 * takes no arguments, so no providers are held. A null result raises NullPointerException instead
 * of reaching the injected class.
 */
package com.cydebex.forum.di.module;

import com.cydebex.forum.http.log.FormatPrinter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class GlobalConfigModule_ProvideFormatPrinterFactory implements Factory<FormatPrinter> {
  private final GlobalConfigModule module;

  public GlobalConfigModule_ProvideFormatPrinterFactory(GlobalConfigModule module) {

    this.module = module;
  }

  @Override
  public FormatPrinter get() {  
    return Preconditions.checkNotNull(
            module.provideFormatPrinter(), 
            "Cannot return null from a non-@Nullable @Provides method");
  }

  public static GlobalConfigModule_ProvideFormatPrinterFactory create(GlobalConfigModule module) {

      return new GlobalConfigModule_ProvideFormatPrinterFactory(module);
  }

  public static FormatPrinter proxyProvideFormatPrinter(GlobalConfigModule instance) {  
    return Preconditions.checkNotNull(
            instance.provideFormatPrinter(), 
            "Cannot return null from a non-@Nullable @Provides method");
  }
}

/*
 * Supplies the PublishWindow from MainModule. get() calls providePublishWindow on the module given
 * at construction, and the static proxy calls it on a passed-in module. The method takes no
 * inputs, so only the module is held. A null window is rejected with NullPointerException before
 * it reaches the injected class.
 */
package com.cydebex.forum.di.module;

import com.cydebex.forum.widget.PublishWindow;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MainModule_ProvidePublishWindowFactory implements Factory<PublishWindow> {
  private final MainModule module;

  public MainModule_ProvidePublishWindowFactory(MainModule module) {

    this.module = module;
  }

  @Override
  public PublishWindow get() {  
    return Preconditions.checkNotNull(
            module.providePublishWindow(), 
            "Cannot return null from a non-@Nullable @Provides method");
  }

  public static MainModule_ProvidePublishWindowFactory create(MainModule module) {

      return new MainModule_ProvidePublishWindowFactory(module);
  }

  public static PublishWindow proxyProvidePublishWindow(MainModule instance) {  
    return Preconditions.checkNotNull(
            instance.providePublishWindow(), 
            "Cannot return null from a non-@Nullable @Provides method");
  }
}

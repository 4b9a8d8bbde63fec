/*
 * Supplies the List<String> from LoginFragModule by calling provideList on the stored module, and
 * get() and the static proxy take the same path. provideList creates a new ArrayList per call and
 * no list is kept here, so every get() returns a separate empty list. A null from the module
 * throws NullPointerException.
 */
package com.cydebex.forum.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.List;

public final class LoginFragModule_ProvideListFactory implements Factory<List<String>> {
  private final LoginFragModule module;

  public LoginFragModule_ProvideListFactory(LoginFragModule module) {

    this.module = module;
  }

  @Override
  public List<String> get() {  
    return Preconditions.checkNotNull(
            module.provideList(), 
            "Cannot return null from a non-@Nullable @Provides method");
  }

  public static LoginFragModule_ProvideListFactory create(LoginFragModule module) {

      return new LoginFragModule_ProvideListFactory(module);
  }

  public static List<String> proxyProvideList(LoginFragModule instance) {  
    return Preconditions.checkNotNull(
            instance.provideList(), 
            "Cannot return null from a non-@Nullable @Provides method");
  }
}

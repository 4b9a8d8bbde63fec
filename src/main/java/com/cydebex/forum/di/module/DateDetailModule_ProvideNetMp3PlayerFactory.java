/*
 * Produces the NetMP3Player by calling provideNetMp3Player on the stored DateDetailModule with the
 * Application from applicationProvider. The module method builds a new player per call and this
 * factory stores none, so each get() on it yields a new instance. proxyProvideNetMp3Player takes
 * both module and Application directly. Either route throws NullPointerException when the module
 * returns null.
 */
package com.cydebex.forum.di.module;

import android.app.Application;

import com.cydebex.forum.widget.NetMP3Player;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DateDetailModule_ProvideNetMp3PlayerFactory implements Factory<NetMP3Player> {
  private final DateDetailModule module;

  private final Provider<Application> applicationProvider;

  public DateDetailModule_ProvideNetMp3PlayerFactory(DateDetailModule module, Provider<Application> applicationProvider) {

    this.module = module;

    this.applicationProvider = applicationProvider;
  }

  @Override
  public NetMP3Player get() {  
    return Preconditions.checkNotNull(
            module.provideNetMp3Player(applicationProvider.get()), 
            "Cannot return null from a non-@Nullable @Provides method");
  }

  public static DateDetailModule_ProvideNetMp3PlayerFactory create(DateDetailModule module, Provider<Application> applicationProvider) {

      return new DateDetailModule_ProvideNetMp3PlayerFactory(module, applicationProvider);
  }

  public static NetMP3Player proxyProvideNetMp3Player(DateDetailModule instance, Application application) {  
    return Preconditions.checkNotNull(
            instance.provideNetMp3Player(application), 
            "Cannot return null from a non-@Nullable @Provides method");
  }
}

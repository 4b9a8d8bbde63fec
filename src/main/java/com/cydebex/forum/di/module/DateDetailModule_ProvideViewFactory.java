/*
 * Lets Dagger obtain the DateDetailContract.View held by a DateDetailModule; each get() asks the
 * module again and keeps nothing.
 */
package com.cydebex.forum.di.module;

import com.cydebex.forum.mvp.contract.DateDetailContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies the view held by DateDetailModule.provideView.
 */
public final class DateDetailModule_ProvideViewFactory implements Factory<DateDetailContract.View> {
  private final DateDetailModule module;

  public DateDetailModule_ProvideViewFactory(DateDetailModule module) {
    this.module = module;
  }

  @Override
  public DateDetailContract.View get() {
    // A null from provideView fails here with a NullPointerException carrying this message, since
    // the binding is not @Nullable.
    return Preconditions.checkNotNull(
            module.provideView(),
            "Cannot return null from a non-@Nullable @Provides method");
  }

  public static DateDetailModule_ProvideViewFactory create(DateDetailModule module) {
    return new DateDetailModule_ProvideViewFactory(module);
  }
}

/*
 * Wraps WeiboPostModule.provideCBDialogBuilder as a Factory with no other dependencies, rejecting
 * a null builder with a NullPointerException.
 */
package com.cydebex.forum.di.module;

import com.cydebex.forum.widget.cbdialog.CBDialogBuilder;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class WeiboPostModule_ProvideCBDialogBuilderFactory
    implements Factory<CBDialogBuilder> {
  private final WeiboPostModule module;

  public WeiboPostModule_ProvideCBDialogBuilderFactory(WeiboPostModule module) {
    this.module = module;
  }

  @Override
  public CBDialogBuilder get() {
    // Each call runs provideCBDialogBuilder again, building a new CBDialogBuilder from the view's
    // context; single-instance reuse per component instance comes from the component's scoping.
    return Preconditions.checkNotNull(
        module.provideCBDialogBuilder(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static WeiboPostModule_ProvideCBDialogBuilderFactory create(WeiboPostModule module) {
    return new WeiboPostModule_ProvideCBDialogBuilderFactory(module);
  }

  public static CBDialogBuilder proxyProvideCBDialogBuilder(WeiboPostModule instance) {
    // Same check for callers holding the module directly.
    return Preconditions.checkNotNull(
        instance.provideCBDialogBuilder(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}

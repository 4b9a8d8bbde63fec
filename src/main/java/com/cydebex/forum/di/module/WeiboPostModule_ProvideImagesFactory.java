/*
 * Factory for the ArrayList of ResultImage bound in WeiboPostModule; it takes no dependencies and
 * only null-checks what provideImages returns.
 */
package com.cydebex.forum.di.module;

import com.cydebex.forum.mvp.model.entity.ResultImage;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.ArrayList;

public final class WeiboPostModule_ProvideImagesFactory
    implements Factory<ArrayList<ResultImage>> {
  private final WeiboPostModule module;

  public WeiboPostModule_ProvideImagesFactory(WeiboPostModule module) {
    this.module = module;
  }

  @Override
  public ArrayList<ResultImage> get() {
    // Every call yields a new empty list, so sharing one list within a component relies on the
    // component's scoping.
    return Preconditions.checkNotNull(
        module.provideImages(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static WeiboPostModule_ProvideImagesFactory create(WeiboPostModule module) {
    return new WeiboPostModule_ProvideImagesFactory(module);
  }

  public static ArrayList<ResultImage> proxyProvideImages(WeiboPostModule instance) {
    // Static form of the same call.
    return Preconditions.checkNotNull(
        instance.provideImages(), "Cannot return null from a non-@Nullable @Provides method");
  }
}

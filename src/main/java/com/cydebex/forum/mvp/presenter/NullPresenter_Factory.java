/*
 * Supplies NullPresenter objects. create always returns the one shared factory, while get
 * constructs a new NullPresenter on each call.
 */
package com.cydebex.forum.mvp.presenter;

import dagger.internal.Factory;

// 封装工厂类，用于实际创建对象
public final class NullPresenter_Factory implements Factory<NullPresenter> {
  private static final NullPresenter_Factory INSTANCE = new NullPresenter_Factory();

  @Override
  public NullPresenter get() {
    return new NullPresenter();
  }

  public static NullPresenter_Factory create() {
    return INSTANCE;
  }
}

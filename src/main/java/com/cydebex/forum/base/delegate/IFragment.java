/*
 * Fragment counterpart of IActivity. It declares an EventBus choice, view creation from an
 * inflater and optional container, data loading, external data input through setData, a cache, and
 * a component injection hook.
 */
package com.cydebex.forum.base.delegate;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cydebex.forum.di.component.AppComponent;
import com.cydebex.forum.integration.cache.Cache;

public interface IFragment {
    boolean useEventBus();

    View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState);

    void initData(@Nullable Bundle savedInstanceState);

    /**
     * Accepts arbitrary, possibly null data pushed in from outside the fragment.
     */
    void setData(@Nullable Object data);

    /**
     * @return 提供给 Fragment 的缓存容器 {@link Cache}
     */
    @NonNull
    Cache<String, Object> provideCache();

    void setupFragmentComponent(@NonNull AppComponent appComponent);
}

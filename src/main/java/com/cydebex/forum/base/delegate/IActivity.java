/*
 * Contract an Activity must meet for ActivityDelegateImpl. The delegate casts the activity to it,
 * checks useEventBus on create and destroy, and calls setupActivityComponent during onCreate.
 */
package com.cydebex.forum.base.delegate;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.cydebex.forum.di.component.AppComponent;
import com.cydebex.forum.integration.cache.Cache;

/**
 * Activity delegate
 */

public interface IActivity {
    boolean useEventBus();
    boolean useFragment();
    void initData(@Nullable Bundle savedInstanceState);
    int initView(@Nullable Bundle savedInstanceState);

    /**
     * @return 提供给 Activity 的缓存容器
     */
    @NonNull
    Cache<String, Object> provideCache();
    void setupActivityComponent(@NonNull AppComponent appComponent);
}

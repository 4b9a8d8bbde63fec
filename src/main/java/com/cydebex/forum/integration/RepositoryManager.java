/*
 * Hands out the Application as the context and builds Retrofit services on demand through a
 * synchronized look-up-then-create step keyed by the interface's canonical name.
 */
package com.cydebex.forum.integration;

import android.app.Application;
import android.content.Context;

import com.cydebex.forum.integration.cache.Cache;
import com.cydebex.forum.integration.cache.CacheType;

import javax.inject.Inject;
import javax.inject.Singleton;

import dagger.Lazy;
import retrofit2.Retrofit;

/**
 * Creates each Retrofit service once and keeps it in a cache.
 */
@Singleton
public class RepositoryManager implements IRepositoryManager {
    /**
     * Lazy, so the Retrofit instance is only built when the first service is requested.
     */
    private final Lazy<Retrofit> mRetrofit;
    private final Application mApplication;
    private final Cache<String, Object> mRetrofitServiceCache;

    @Inject
    @SuppressWarnings("unchecked")
    public RepositoryManager(Lazy<Retrofit> retrofit, Application application, Cache.Factory cacheFactory) {
        this.mRetrofit = retrofit;
        this.mApplication = application;
        this.mRetrofitServiceCache = cacheFactory.build(CacheType.RETROFIT_SERVICE_CACHE);
    }

    /**
     * Synchronized so two threads asking for the same interface can't both miss and create two
     * instances.
     */
    @Override
    @SuppressWarnings("unchecked")
    public synchronized <T> T obtainRetrofitService(Class<T> service) {
        // A null means no entry under that name, so the service is created and stored.
        T retrofitService = (T) mRetrofitServiceCache.get(service.getCanonicalName());
        if (retrofitService == null) {
            retrofitService = mRetrofit.get().create(service);
            mRetrofitServiceCache.put(service.getCanonicalName(), retrofitService);
        }
        return retrofitService;
    }

    @Override
    public Context getContext() {
        return mApplication;
    }
}

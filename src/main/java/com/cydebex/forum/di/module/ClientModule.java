/*
 * Builds the app-wide networking stack for Dagger. Gson and the OkHttpClient feed provideRetrofit,
 * which binds them to the base URL. Every provider here is @Singleton, so all injection sites
 * share one Retrofit, one client and one Gson. provideRxCache depends on provideRxCacheDirectory,
 * which prepares an "RxCache" folder under the injected cache directory. An optional
 * RxCacheConfiguration may replace the default RxCache.
 */
package com.cydebex.forum.di.module;

import android.app.Application;
import android.content.Context;
import android.support.annotation.Nullable;

import com.cydebex.forum.http.log.RequestInterceptor;
import com.cydebex.forum.integration.cache.Cache;
import com.cydebex.forum.integration.cache.LruCache;
import com.cydebex.forum.utils.FileUtil;
import com.cydebex.forum.utils.data.DataKeeper;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.File;
import java.util.concurrent.TimeUnit;

import javax.inject.Named;
import javax.inject.Singleton;

import dagger.Module;
import dagger.Provides;
import io.rx_cache2.internal.RxCache;
import me.jessyan.progressmanager.ProgressManager;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.listener.ResponseErrorListener;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The network client, Retrofit, Gson, the error handler and the caches of the app-wide graph.
 */
@Module
public abstract class ClientModule {
    /**
     * Seconds, used for both the connect and the read timeout in provideClient.
     */
    private static final int TIME_OUT = 10;

    /**
     * Hook for a custom RxCache; provideRxCache builds a file-backed one when this is absent or
     * returns null.
     */
    public interface RxCacheConfiguration {
        /** Returns the RxCache to use, or null to build it from the given builder. */
        @Nullable
        RxCache configRxCache(Context context, RxCache.Builder builder);
    }

    @Singleton
    @Provides
    public static Retrofit provideRetrofit(HttpUrl httpUrl, OkHttpClient client, Gson gson) {
        return new Retrofit.Builder()
                .baseUrl(httpUrl)
                .client(client)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build();
    }

    /** Progress listeners registered with ProgressManager see every request of this client. */
    @Singleton
    @Provides
    public static OkHttpClient provideClient(RequestInterceptor intercept, CookieJar cookieJar) {
        // Added as a network interceptor, so it runs for each call that reaches the network and
        // sees the request as sent, redirects and retries included.
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .connectTimeout(TIME_OUT, TimeUnit.SECONDS)
                .readTimeout(TIME_OUT, TimeUnit.SECONDS)
                .cookieJar(cookieJar)
                .addNetworkInterceptor(intercept);
        return ProgressManager.getInstance().with(builder).build();
    }

    @Singleton
    @Provides
    public static Gson provideGson() {
        // serializeNulls writes null fields as explicit JSON nulls instead of omitting them, for
        // every body Retrofit converts.
        return new GsonBuilder().serializeNulls().create();
    }

    @Singleton
    @Provides
    public static RxErrorHandler provideRxErrorHandler(Application application, ResponseErrorListener listener) {
        return RxErrorHandler.builder().with(application).responseErrorListener(listener).build();
    }

    @Singleton
    @Provides
    public static Cache.Factory provideCacheFactory() {
        // Each cache type gets its own LruCache, bounded by that type's maxSize.
        return type -> new LruCache<>(type.maxSize);
    }

    @Singleton
    @Provides
    static DataKeeper proDataKeeper(Application application) {
        return new DataKeeper(application, "app_config");
    }

    @Singleton
    @Provides
    @Named("RxCacheDirectory")
    static File provideRxCacheDirectory(File cacheDir) {
        File cacheDirectory = new File(cacheDir, "RxCache");
        FileUtil.createOrExistsDir(cacheDirectory);
        return cacheDirectory;
    }

    @Singleton
    @Provides
    static RxCache provideRxCache(Application application, @Nullable RxCacheConfiguration configuration, @Named("RxCacheDirectory") File cacheDirectory) {
        RxCache.Builder builder = new RxCache.Builder();
        // With no configuration, or one that returns null, the builder is left for the default
        // persistence on the next line.
        RxCache rxCache = configuration == null ? null : configuration.configRxCache(application, builder);
        return rxCache != null ? rxCache : builder.persistence(cacheDirectory);
    }
}

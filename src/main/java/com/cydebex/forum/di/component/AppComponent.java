/*
 * Declares the app-wide graph built from ClientModule and GlobalConfigModule; each accessor hands
 * out one shared service, such as the HTTP client, Retrofit, Gson, the repository manager or the
 * error handler, and screen components read these accessors.
 */
package com.cydebex.forum.di.component;

import android.app.Application;

import com.cydebex.forum.di.module.ClientModule;
import com.cydebex.forum.di.module.GlobalConfigModule;
import com.cydebex.forum.integration.AppManager;
import com.cydebex.forum.integration.IRepositoryManager;
import com.cydebex.forum.integration.cache.Cache;
import com.cydebex.forum.utils.data.DataKeeper;
import com.google.gson.Gson;

import javax.inject.Singleton;

import dagger.BindsInstance;
import dagger.Component;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;

/**
 * The app-wide graph every screen component depends on.
 */
@Singleton
@Component(modules = {ClientModule.class, GlobalConfigModule.class})
public interface AppComponent {
    Application application();

    AppManager appManager();

    IRepositoryManager repositoryManager();

    RxErrorHandler rxErrorHandler();

    OkHttpClient okHttpClient();

    Retrofit retrofit();

    Gson gson();

    Cache.Factory cacheFactory();

    DataKeeper dataKeeper();

    // Both the Application, bound as an instance, and the GlobalConfigModule must be given before
    // build(); the implementing builder throws IllegalStateException if either is missing.
    @Component.Builder
    interface Builder {
        @BindsInstance
        Builder application(Application application);

        Builder globalConfigModule(GlobalConfigModule globalConfigModule);

        AppComponent build();
    }
}

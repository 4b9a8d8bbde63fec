/*
 * Implements AppComponent: the builder collects the Application and GlobalConfigModule, the
 * constructor wires one provider per binding in initialize, and each accessor only calls get on
 * its provider. Dependent objects are pulled through the other providers when they are first
 * built, so the first call to retrofit() also builds the OkHttpClient, its interceptor, the cookie
 * jar and Gson.
 */
package com.cydebex.forum.di.component;

import android.app.Application;

import com.cydebex.forum.di.module.ClientModule;
import com.cydebex.forum.di.module.ClientModule_ProDataKeeperFactory;
import com.cydebex.forum.di.module.GlobalConfigModule;
import com.cydebex.forum.di.module.GlobalConfigModule_ProvideCookieJarFactory;
import com.cydebex.forum.di.module.GlobalConfigModule_ProvideFormatPrinterFactory;
import com.cydebex.forum.di.module.GlobalConfigModule_ProvidePrintHttpLogLevelFactory;
import com.cydebex.forum.http.log.FormatPrinter;
import com.cydebex.forum.http.log.RequestInterceptor;
import com.cydebex.forum.integration.AppManager;
import com.cydebex.forum.integration.AppManager_Factory;
import com.cydebex.forum.integration.IRepositoryManager;
import com.cydebex.forum.integration.RepositoryManager;
import com.cydebex.forum.integration.cache.Cache;
import com.cydebex.forum.utils.data.DataKeeper;
import com.google.gson.Gson;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import okhttp3.CookieJar;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;

/**
 * Written by hand in the style of the generated components: every binding is a singleton of this
 * component, made on first use.
 */
public final class DaggerAppComponent implements AppComponent {
  private Provider<Application> applicationProvider;

  private Provider<AppManager> appManagerProvider;

  private Provider<Gson> gsonProvider;

  private Provider<Cache.Factory> cacheFactoryProvider;

  private Provider<CookieJar> provideCookieJarProvider;

  private Provider<FormatPrinter> provideFormatPrinterProvider;

  private Provider<RequestInterceptor.Level> providePrintHttpLogLevelProvider;

  private Provider<OkHttpClient> okHttpClientProvider;

  private Provider<Retrofit> retrofitProvider;

  private Provider<IRepositoryManager> repositoryManagerProvider;

  private Provider<RxErrorHandler> rxErrorHandlerProvider;

  private Provider<DataKeeper> dataKeeperProvider;

  private DaggerAppComponent(Builder builder) {
    initialize(builder);
  }

  public static AppComponent.Builder builder() {
    return new Builder();
  }

  /**
   * Providers made with create(...) receive applicationProvider by value, so it must be assigned
   * first; the lambdas read the other provider fields only when first invoked, after initialize
   * has finished, so their order among themselves does not matter.
   */
  private void initialize(final Builder builder) {
    final GlobalConfigModule module = builder.globalConfigModule;
    // Returns the same Application given to the builder on every get, so it needs no DoubleCheck.
    this.applicationProvider = InstanceFactory.create(builder.application);
    this.appManagerProvider = DoubleCheck.provider(AppManager_Factory.create(applicationProvider));
    this.gsonProvider = DoubleCheck.provider(ClientModule::provideGson);
    this.cacheFactoryProvider = DoubleCheck.provider(ClientModule::provideCacheFactory);
    this.provideCookieJarProvider = DoubleCheck.provider(GlobalConfigModule_ProvideCookieJarFactory.create(module));
    this.provideFormatPrinterProvider = DoubleCheck.provider(GlobalConfigModule_ProvideFormatPrinterFactory.create(module));
    this.providePrintHttpLogLevelProvider = DoubleCheck.provider(GlobalConfigModule_ProvidePrintHttpLogLevelFactory.create(module));
    // The RequestInterceptor is made inside the lambda, so the global HTTP handler, printer and
    // log level are fetched only once, when the client is first requested; the cookie jar comes
    // from its own cached provider.
    this.okHttpClientProvider = DoubleCheck.provider(() -> ClientModule.provideClient(
        new RequestInterceptor(module.provideGlobalHttpHandler(), provideFormatPrinterProvider.get(), providePrintHttpLogLevelProvider.get()),
        provideCookieJarProvider.get()));
    // The base URL is read from the module once, when Retrofit is first built; it is not read
    // again for this cached instance.
    this.retrofitProvider = DoubleCheck.provider(() -> ClientModule.provideRetrofit(
        module.provideBaseUrl(), okHttpClientProvider.get(), gsonProvider.get()));
    // Retrofit is passed as a DoubleCheck.lazy, so creating the repository manager does not build
    // the HTTP client; that happens on the Lazy's first get, which reuses retrofitProvider's
    // cached instance.
    this.repositoryManagerProvider = DoubleCheck.provider(() -> new RepositoryManager(
        DoubleCheck.lazy(retrofitProvider), applicationProvider.get(), cacheFactoryProvider.get()));
    // The response error listener is taken from the module once, together with the Application,
    // when the error handler is first requested.
    this.rxErrorHandlerProvider = DoubleCheck.provider(() -> ClientModule.provideRxErrorHandler(
        applicationProvider.get(), module.provideResponseErrorListener()));
    this.dataKeeperProvider = DoubleCheck.provider(ClientModule_ProDataKeeperFactory.create(applicationProvider));
  }

  @Override
  public Application application() {
    return applicationProvider.get();
  }

  @Override
  public AppManager appManager() {
    return appManagerProvider.get();
  }

  @Override
  public IRepositoryManager repositoryManager() {
    return repositoryManagerProvider.get();
  }

  @Override
  public RxErrorHandler rxErrorHandler() {
    return rxErrorHandlerProvider.get();
  }

  @Override
  public OkHttpClient okHttpClient() {
    return okHttpClientProvider.get();
  }

  @Override
  public Retrofit retrofit() {
    return retrofitProvider.get();
  }

  @Override
  public Gson gson() {
    return gsonProvider.get();
  }

  @Override
  public Cache.Factory cacheFactory() {
    return cacheFactoryProvider.get();
  }

  @Override
  public DataKeeper dataKeeper() {
    return dataKeeperProvider.get();
  }

  private static final class Builder implements AppComponent.Builder {
    private Application application;

    private GlobalConfigModule globalConfigModule;

    @Override
    public AppComponent build() {
      // The module is checked before the Application, so when both are missing the message names
      // GlobalConfigModule.
      if (globalConfigModule == null) {
        throw new IllegalStateException(GlobalConfigModule.class.getCanonicalName() + " must be set");
      }
      if (application == null) {
        throw new IllegalStateException(Application.class.getCanonicalName() + " must be set");
      }
      return new DaggerAppComponent(this);
    }

    @Override
    public Builder application(Application application) {
      // A null is rejected here with a NullPointerException, before build's own checks run.
      this.application = Preconditions.checkNotNull(application);
      return this;
    }

    @Override
    public Builder globalConfigModule(GlobalConfigModule globalConfigModule) {
      this.globalConfigModule = Preconditions.checkNotNull(globalConfigModule);
      return this;
    }
  }
}

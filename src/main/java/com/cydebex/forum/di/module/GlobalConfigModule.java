/*
 * Carries app-level HTTP options into the Dagger graph. Callers fill a Builder, and build()
 * refuses to finish without a base URL. The module then provides each option, using library
 * defaults for a missing error listener or cookie jar. It also fixes the log level at ALL and
 * supplies a printer that writes to logcat.
 */
package com.cydebex.forum.di.module;

import android.support.annotation.Nullable;
import android.util.Log;

import com.cydebex.forum.http.GlobalHttpHandler;
import com.cydebex.forum.http.log.FormatPrinter;
import com.cydebex.forum.http.log.RequestInterceptor;

import javax.inject.Singleton;

import dagger.Module;
import dagger.Provides;
import me.jessyan.rxerrorhandler.handler.listener.ResponseErrorListener;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;

/**
 * The options the ConfigModules set through the Builder, provided to the graph.
 */
@Module
public class GlobalConfigModule {
    private final HttpUrl mApiUrl;
    private final GlobalHttpHandler mHandler;
    private final ResponseErrorListener mErrorListener;
    private final CookieJar mCookieJar;

    private GlobalConfigModule(Builder builder) {
        this.mApiUrl = builder.apiUrl;
        this.mHandler = builder.handler;
        this.mErrorListener = builder.responseErrorListener;
        this.mCookieJar = builder.cookieJar;
    }

    public static Builder builder() {
        return new Builder();
    }

    @Singleton
    @Provides
    public HttpUrl provideBaseUrl() {
        return mApiUrl;
    }

    /**
     * Null when no handler was set; RequestInterceptor accepts null and then skips both handler
     * callbacks.
     */
    @Singleton
    @Provides
    @Nullable
    public GlobalHttpHandler provideGlobalHttpHandler() {
        return mHandler;
    }

    @Singleton
    @Provides
    public ResponseErrorListener provideResponseErrorListener() {
        // Falls back to ResponseErrorListener.EMPTY, so the error handler always receives a
        // listener.
        return mErrorListener == null ? ResponseErrorListener.EMPTY : mErrorListener;
    }

    @Singleton
    @Provides
    public CookieJar provideCookieJar() {
        // CookieJar.NO_COOKIES neither stores nor sends cookies.
        return mCookieJar == null ? CookieJar.NO_COOKIES : mCookieJar;
    }

    @Singleton
    @Provides
    public RequestInterceptor.Level providePrintHttpLogLevel() {
        return RequestInterceptor.Level.ALL;
    }

    @Singleton
    @Provides
    public FormatPrinter provideFormatPrinter() {
        return new FormatPrinter() {
            @Override
            public void printRequest(String url, String body) {
                // Writes only when the tag is loggable at DEBUG, for example after setting
                // log.tag.HttpRequest to DEBUG; otherwise nothing is built or written.
                if (Log.isLoggable("HttpRequest", Log.DEBUG)) {
                    Log.d("HttpRequest", url + (body == null ? "" : "\n" + body));
                }
            }

            @Override
            public void printResponse(long tookMs, int code, String url, String body) {
                if (Log.isLoggable("HttpResponse", Log.DEBUG)) {
                    // A 200 that took 35 ms logs as "200 <url> (35ms)", followed by the body on
                    // its own line when the body is text.
                    Log.d("HttpResponse", code + " " + url + " (" + tookMs + "ms)" + (body == null ? "" : "\n" + body));
                }
            }
        };
    }

    public static final class Builder {
        private HttpUrl apiUrl;
        private GlobalHttpHandler handler;
        private ResponseErrorListener responseErrorListener;
        private CookieJar cookieJar;

        private Builder() {
        }

        public Builder baseurl(String baseUrl) {
            // HttpUrl.parse returns null for a string that is not an http or https URL, such as
            // "example.com" without a scheme, so build() then reports it as missing.
            this.apiUrl = HttpUrl.parse(baseUrl);
            return this;
        }

        public Builder globalHttpHandler(GlobalHttpHandler handler) {
            this.handler = handler;
            return this;
        }

        public Builder responseErrorListener(ResponseErrorListener listener) {
            this.responseErrorListener = listener;
            return this;
        }

        public Builder cookieJar(CookieJar cookieJar) {
            this.cookieJar = cookieJar;
            return this;
        }

        public GlobalConfigModule build() {
            if (apiUrl == null)
                throw new IllegalStateException("baseurl is required");
            return new GlobalConfigModule(this);
        }
    }
}

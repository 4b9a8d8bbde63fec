/*
 * Creates LoginFragPresenter instances. The model and view providers feed the constructor, and the
 * Application and error handler are then assigned through the members injector. Each get call
 * builds a new object and reads each of the four providers once.
 */
package com.cydebex.forum.mvp.presenter;

import android.app.Application;

import com.cydebex.forum.mvp.contract.LoginFragContract;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class LoginFragPresenter_Factory implements Factory<LoginFragPresenter> {
    private final Provider<LoginFragContract.Model> modelProvider;

    private final Provider<LoginFragContract.View> viewProvider;

    private final Provider<Application> mApplicationProvider;

    private final Provider<RxErrorHandler> rxErrorHandlerProvider;

    public LoginFragPresenter_Factory(
            Provider<LoginFragContract.Model> modelProvider,
            Provider<LoginFragContract.View> viewProvider,
            Provider<Application> mApplicationProvider,
            Provider<RxErrorHandler> rxErrorHandlerProvider) {
        this.modelProvider = modelProvider;
        this.viewProvider = viewProvider;
        this.mApplicationProvider = mApplicationProvider;
        this.rxErrorHandlerProvider = rxErrorHandlerProvider;
    }

    @Override
    public LoginFragPresenter get() {
        // Both injected fields stay null until the next two lines run. Every subscriber in the
        // presenter needs rxErrorHandler, and the third-party and routing steps use mApplication.
        LoginFragPresenter instance =
                new LoginFragPresenter(modelProvider.get(), viewProvider.get());
        LoginFragPresenter_MembersInjector.injectMApplication(instance, mApplicationProvider.get());
        LoginFragPresenter_MembersInjector.injectRxErrorHandler(instance, rxErrorHandlerProvider.get());
        return instance;
    }

    public static LoginFragPresenter_Factory create(
            Provider<LoginFragContract.Model> modelProvider,
            Provider<LoginFragContract.View> viewProvider,
            Provider<Application> mApplicationProvider,
            Provider<RxErrorHandler> rxErrorHandlerProvider) {
        return new LoginFragPresenter_Factory(
                modelProvider, viewProvider, mApplicationProvider, rxErrorHandlerProvider);
    }

    /**
     * Returns a presenter with neither field set, so a caller using this must assign mApplication
     * and rxErrorHandler before any login call.
     */
    public static LoginFragPresenter newLoginFragPresenter(
            LoginFragContract.Model model, LoginFragContract.View rootView) {
        return new LoginFragPresenter(model, rootView);
    }
}

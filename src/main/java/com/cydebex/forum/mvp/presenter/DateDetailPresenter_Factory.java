/*
 * Builds DateDetailPresenter instances for the dependency graph. The model and view providers feed
 * the constructor, and the error handler is then set through the members injector before the
 * instance is returned. Each get call creates a new presenter and reads each of the three
 * providers once.
 */
package com.cydebex.forum.mvp.presenter;

import com.cydebex.forum.mvp.contract.DateDetailContract;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class DateDetailPresenter_Factory implements Factory<DateDetailPresenter> {
    private final Provider<DateDetailContract.Model> modelProvider;

    private final Provider<DateDetailContract.View> viewProvider;

    private final Provider<RxErrorHandler> rxErrorHandlerProvider;

    public DateDetailPresenter_Factory(
            Provider<DateDetailContract.Model> modelProvider,
            Provider<DateDetailContract.View> viewProvider,
            Provider<RxErrorHandler> rxErrorHandlerProvider) {
        this.modelProvider = modelProvider;
        this.viewProvider = viewProvider;
        this.rxErrorHandlerProvider = rxErrorHandlerProvider;
    }

    @Override
    public DateDetailPresenter get() {
        // The constructor runs first and the field is set second, so rxErrorHandler stays null
        // until the next line runs.
        DateDetailPresenter instance =
                new DateDetailPresenter(modelProvider.get(), viewProvider.get());
        DateDetailPresenter_MembersInjector.injectRxErrorHandler(instance, rxErrorHandlerProvider.get());
        return instance;
    }

    public static DateDetailPresenter_Factory create(
            Provider<DateDetailContract.Model> modelProvider,
            Provider<DateDetailContract.View> viewProvider,
            Provider<RxErrorHandler> rxErrorHandlerProvider) {
        return new DateDetailPresenter_Factory(modelProvider, viewProvider, rxErrorHandlerProvider);
    }

    /**
     * Returns a presenter without an error handler, so the caller must set rxErrorHandler before
     * getDateInfo subscribes with it.
     */
    public static DateDetailPresenter newDateDetailPresenter(
            DateDetailContract.Model model, DateDetailContract.View rootView) {
        return new DateDetailPresenter(model, rootView);
    }
}

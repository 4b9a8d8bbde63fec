/*
 * Sets the presenter's rxErrorHandler field on an instance that already exists. The value comes
 * either from the stored provider through injectMembers or from the caller through the static
 * method that the factory uses.
 */
package com.cydebex.forum.mvp.presenter;

import dagger.MembersInjector;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class DateDetailPresenter_MembersInjector
        implements MembersInjector<DateDetailPresenter> {
    private final Provider<RxErrorHandler> rxErrorHandlerProvider;

    public DateDetailPresenter_MembersInjector(Provider<RxErrorHandler> rxErrorHandlerProvider) {
        this.rxErrorHandlerProvider = rxErrorHandlerProvider;
    }

    public static MembersInjector<DateDetailPresenter> create(
            Provider<RxErrorHandler> rxErrorHandlerProvider) {
        return new DateDetailPresenter_MembersInjector(rxErrorHandlerProvider);
    }

    @Override
    public void injectMembers(DateDetailPresenter instance) {
        injectRxErrorHandler(instance, rxErrorHandlerProvider.get());
    }

    public static void injectRxErrorHandler(
            DateDetailPresenter instance, RxErrorHandler rxErrorHandler) {
        // The field has package access, so this assignment only works from the same package.
        instance.rxErrorHandler = rxErrorHandler;
    }
}

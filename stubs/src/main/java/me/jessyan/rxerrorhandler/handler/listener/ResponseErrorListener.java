// Stand-in for the RxErrorHandler library: the callback that receives every error an
// ErrorHandleSubscriber sees, written for this app.
package me.jessyan.rxerrorhandler.handler.listener;

import android.content.Context;

public interface ResponseErrorListener {
    void handleResponseError(Context context, Throwable t);

    ResponseErrorListener EMPTY = (context, t) -> { };
}

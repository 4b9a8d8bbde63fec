// Stand-in for the RxErrorHandler library (me.jessyan.rxerrorhandler), written for this app:
// holds the app context and the listener that every ErrorHandleSubscriber hands its errors to.
package me.jessyan.rxerrorhandler.core;

import android.content.Context;
import android.util.Log;

import me.jessyan.rxerrorhandler.handler.listener.ResponseErrorListener;

public final class RxErrorHandler {
    private final Context context;
    private final ResponseErrorListener listener;

    private RxErrorHandler(Builder builder) {
        this.context = builder.context;
        this.listener = builder.listener;
    }

    public static Builder builder() {
        return new Builder();
    }

    /** Passes the error to the listener; without one it is only logged. */
    public void handleError(Throwable t) {
        if (listener != null) listener.handleResponseError(context, t);
        else Log.w("RxErrorHandler", "unhandled error", t);
    }

    public static final class Builder {
        private Context context;
        private ResponseErrorListener listener;

        public Builder with(Context context) {
            this.context = context;
            return this;
        }

        public Builder responseErrorListener(ResponseErrorListener listener) {
            this.listener = listener;
            return this;
        }

        public RxErrorHandler build() {
            if (context == null) throw new IllegalStateException("context is required");
            if (listener == null) listener = ResponseErrorListener.EMPTY;
            return new RxErrorHandler(this);
        }
    }
}

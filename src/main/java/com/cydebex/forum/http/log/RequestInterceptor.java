/*
 * Wraps each HTTP call. The optional handler may replace the request first, then the request is
 * printed, sent and timed. A text response body is read into a string, so it can be both printed
 * and given to the handler, whose return becomes the final response. Response bodies that are not
 * text are not read, and the printer and handler then get null text.
 */
package com.cydebex.forum.http.log;

import android.support.annotation.Nullable;

import com.cydebex.forum.http.GlobalHttpHandler;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Buffer;

/**
 * Hands each request and text response to the GlobalHttpHandler, and logs them at the given level.
 */
public class RequestInterceptor implements Interceptor {

    /**
     * NONE prints nothing, REQUEST and RESPONSE print only their side, and ALL prints both.
     */
    public enum Level {
        NONE, REQUEST, RESPONSE, ALL
    }

    private final GlobalHttpHandler mHandler;
    private final FormatPrinter mPrinter;
    private final Level mPrintLevel;

    public RequestInterceptor(@Nullable GlobalHttpHandler handler, FormatPrinter printer, Level printLevel) {
        this.mHandler = handler;
        this.mPrinter = printer;
        this.mPrintLevel = printLevel;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        if (mHandler != null)
            request = mHandler.onHttpRequestBefore(chain, request);
        if (mPrintLevel == Level.ALL || mPrintLevel == Level.REQUEST)
            mPrinter.printRequest(request.url().toString(), bodyOf(request.body()));

        long start = System.nanoTime();
        Response response = chain.proceed(request);
        long tookMs = TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - start);

        ResponseBody body = response.body();
        String text = null;
        if (body != null && isText(body.contentType())) {
            // The body can be read once only, so it is read here and put back as a new body.
            text = body.string();
            response = response.newBuilder().body(ResponseBody.create(body.contentType(), text)).build();
        }
        if (mPrintLevel == Level.ALL || mPrintLevel == Level.RESPONSE)
            mPrinter.printResponse(tookMs, response.code(), request.url().toString(), text);
        // The handler's return replaces the response, so it can substitute a different response
        // after seeing the text.
        if (mHandler != null)
            return mHandler.onHttpResultResponse(text, chain, response);
        return response;
    }

    /**
     * For example, "application/json; charset=utf-8" and "text/html" count as text and "image/png"
     * does not. A missing content type counts as not text.
     */
    private static boolean isText(MediaType type) {
        if (type == null)
            return false;
        String subtype = type.subtype().toLowerCase();
        return "text".equals(type.type()) || subtype.contains("json") || subtype.contains("xml");
    }

    private static String bodyOf(RequestBody body) throws IOException {
        MediaType type = body == null ? null : body.contentType();
        // Only text or form-encoded bodies are copied out. Multipart, binary or untyped bodies,
        // and a null body, give null, so the printer shows no body.
        if (type == null || !isText(type) && !"x-www-form-urlencoded".equals(type.subtype()))
            return null;
        Buffer buffer = new Buffer();
        body.writeTo(buffer);
        return buffer.readUtf8();
    }
}

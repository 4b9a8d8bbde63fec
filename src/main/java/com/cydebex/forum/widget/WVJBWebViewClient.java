/*
 * Runs a message bridge between page JavaScript and Java handlers. onPageFinished injects
 * BRIDGE_JS, and the page's post() points a hidden iframe at the bridge URL.
 * shouldOverrideUrlLoading catches that URL and calls flushMessageQueue, which evaluates
 * _fetchQueue and passes each returned message to dispatch. dispatch picks a handler from
 * mHandlers or the default one, and the handler's response goes back through
 * _handleMessageFromJava. All script evaluation goes through executeJavascript, which keeps
 * WebView calls, mPendingScripts and mScriptId on the main thread. The caller must still install
 * this instance with setWebViewClient for any of this to run.
 */
package com.cydebex.forum.widget;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

import java.util.HashMap;
import java.util.Map;

/**
 * WebViewClient with a small JavaScript bridge. After each page load it injects
 * {@code window.WebViewJavascriptBridge} (registerHandler / callHandler / send). The page queues
 * messages and pings {@code wvjbscheme://__WVJB_QUEUE_MESSAGE__}; the client then fetches the
 * queue, runs the Java handler registered under the message's handlerName (or the default
 * handler) and sends the handler's response back to the JavaScript callback. The page learns the
 * bridge is ready from the document event {@code WebViewJavascriptBridgeReady} or, if it set one
 * up before, from the functions in {@code window.WVJBCallbacks}.
 */
public class WVJBWebViewClient extends WebViewClient {

    private static final String TAG = "WVJBWebViewClient";
    /**
     * This is the scheme of every bridge URL, used both for the queue ping and for script results
     * on devices below 4.2.
     */
    private static final String SCHEME = "wvjbscheme";
    private static final String QUEUE_HAS_MESSAGE = "__WVJB_QUEUE_MESSAGE__";
    /**
     * ResultInterface is exposed to the page under this name on 4.2 and 4.3.
     */
    private static final String INTERFACE = "WVJBInterface";
    /**
     * This path segment marks a script-result URL; the script id and the URI-encoded JSON result
     * follow it.
     */
    private static final String SCRIPT_RESULT = "__WVJB_SCRIPT_RESULT__";

    /**
     * Callers implement this. data is the message's parsed JSON value (a JSONObject, JSONArray,
     * String, Number or Boolean) or null, and calling the callback answers the page's callback if
     * the page gave one.
     */
    public interface WVJBHandler {
        void request(Object data, WVJBResponseCallback callback);
    }

    public interface WVJBResponseCallback {
        void callback(Object data);
    }

    public interface JavascriptCallback {
        void onReceiveValue(String value);
    }

    /**
     * The script is injected after every page load, and its first check makes a second injection
     * in the same page do nothing, so existing handlers and callbacks survive. post() queues a
     * message and pings Java through the iframe. _fetchQueue returns the whole queue as JSON text
     * and empties it, so messages posted before one fetch arrive in one batch.
     * _handleMessageFromJava either runs and deletes the stored callback for a responseId, so it
     * runs once, or calls a page handler.
     */
    private static final String BRIDGE_JS = "(function(){"
            + "if(window.WebViewJavascriptBridge){return;}"
            + "var queue=[],handlers={},callbacks={},uid=1,frame=null;"
            + "function post(m){queue.push(m);"
            + "if(!frame){frame=document.createElement('iframe');frame.style.display='none';"
            + "document.documentElement.appendChild(frame);}"
            + "frame.src='" + SCHEME + "://" + QUEUE_HAS_MESSAGE + "';}"
            + "function call(name,data,cb){var m={data:data===undefined?null:data};"
            + "if(name){m.handlerName=name;}"
            + "if(cb){var id='cb_'+(uid++)+'_'+new Date().getTime();callbacks[id]=cb;m.callbackId=id;}post(m);}"
            + "var bridge={"
            + "registerHandler:function(name,fn){handlers[name]=fn;},"
            + "callHandler:function(name,data,cb){if(typeof data==='function'){cb=data;data=null;}call(name,data,cb);},"
            + "send:function(data,cb){if(typeof data==='function'){cb=data;data=null;}call(null,data,cb);},"
            + "_fetchQueue:function(){var s=JSON.stringify(queue);queue=[];return s;},"
            + "_handleMessageFromJava:function(json){var m=JSON.parse(json);"
            + "if(m.responseId){var cb=callbacks[m.responseId];delete callbacks[m.responseId];if(cb){cb(m.responseData);}return;}"
            + "var respond=m.callbackId?function(d){post({responseId:m.callbackId,responseData:d===undefined?null:d});}:function(){};"
            + "var h=m.handlerName?handlers[m.handlerName]:bridge._messageHandler;"
            + "if(h){try{h(m.data,respond);}catch(e){if(window.console){console.log('WVJB handler error',e);}}}}"
            + "};"
            + "window.WebViewJavascriptBridge=bridge;"
            + "var cbs=window.WVJBCallbacks;delete window.WVJBCallbacks;"
            + "if(cbs){for(var i=0;i<cbs.length;i++){try{cbs[i](bridge);}catch(e){}}}"
            + "var ev=document.createEvent('Events');ev.initEvent('WebViewJavascriptBridgeReady',false,false);"
            + "ev.bridge=bridge;document.dispatchEvent(ev);"
            + "})();";

    protected final WebView webView;
    private final WVJBHandler mDefaultHandler;
    private final Map<String, WVJBHandler> mHandlers = new HashMap<>();
    /**
     * This holds the callbacks of scripts run through loadUrl below 4.4, keyed by the id placed in
     * the wrapped script; each entry is removed when its result arrives.
     */
    private final Map<String, JavascriptCallback> mPendingScripts = new HashMap<>();
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    /**
     * The counter is only read and incremented on the main thread, inside runOnMain.
     */
    private long mScriptId;

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    public WVJBWebViewClient(WebView webView, WVJBHandler defaultHandler) {
        this.webView = webView;
        this.mDefaultHandler = defaultHandler;
        // JavaScript must be enabled for both the injected bridge and the javascript: URLs used
        // below.
        webView.getSettings().setJavaScriptEnabled(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            // No evaluateJavascript before 4.4: script results come back through this interface
            // (below 4.2 they come back through a bridge URL instead).
            webView.addJavascriptInterface(new ResultInterface(), INTERFACE);
        }
    }

    public void registerHandler(String name, WVJBHandler handler) {
        // A null name or handler is ignored, and a second handler under the same name replaces the
        // first.
        if (name != null && handler != null) {
            mHandlers.put(name, handler);
        }
    }

    /**
     * Runs a script in the page; the callback (may be null) gets its result as text: a string
     * result as the string itself, null/undefined as null, anything else as its JSON text.
     */
    public void executeJavascript(String script, JavascriptCallback callback) {
        // Every path touches the WebView, which must be called on the main thread, so handlers may
        // answer from any thread.
        runOnMain(() -> {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                // From 4.4, the result arrives as JSON text, and decodeJsValue unwraps it.
                webView.evaluateJavascript(script, callback == null ? null : value -> callback.onReceiveValue(decodeJsValue(value)));
            } else if (callback == null) {
                // Without a callback, the result is not needed, so the script simply runs as a
                // javascript: URL.
                webView.loadUrl("javascript:" + script);
            } else {
                // Older devices wrap the script so it runs through eval, turns its result into
                // JSON text (undefined and a thrown error both become null) and hands it back with
                // the id. Example: the script 1+1 with id 3 gives s = 2 and then onResult('3',
                // '2'), which reaches the callback as 2.
                String id = String.valueOf(++mScriptId);
                mPendingScripts.put(id, callback);
                String deliver = Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1
                        ? "window." + INTERFACE + ".onResult('" + id + "',s);"
                        : "var f=document.createElement('iframe');f.style.display='none';f.src='" + SCHEME + "://" + SCRIPT_RESULT
                        + "/" + id + "/'+encodeURIComponent(s);document.documentElement.appendChild(f);"
                        + "setTimeout(function(){f.parentNode.removeChild(f);},0);";
                // JSONObject.quote turns the script into a quoted string literal for eval, so its
                // own quotes and line breaks cannot end the wrapper.
                webView.loadUrl("javascript:(function(){var r;try{r=eval(" + JSONObject.quote(script) + ");}catch(e){r=null;}"
                        + "var s=r===undefined?'null':JSON.stringify(r);" + deliver + "})();");
            }
        });
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        // The bridge is injected on every finished load; the guard inside BRIDGE_JS keeps a repeat
        // from replacing it.
        executeJavascript(BRIDGE_JS, null);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Every wvjbscheme URL returns true, known or not, so the WebView never tries to navigate
        // to it.
        if (url != null && url.startsWith(SCHEME + "://")) {
            String resultPrefix = SCHEME + "://" + SCRIPT_RESULT + "/";
            if (url.startsWith(resultPrefix)) {
                String rest = url.substring(resultPrefix.length());
                int slash = rest.indexOf('/');
                JavascriptCallback callback = slash < 0 ? null : mPendingScripts.remove(rest.substring(0, slash));
                if (callback != null) {
                    callback.onReceiveValue(decodeJsValue(Uri.decode(rest.substring(slash + 1))));
                }
            } else if (url.indexOf(QUEUE_HAS_MESSAGE) > 0) {
                // This branch is reached when the URL holds the queue name, which comes after the
                // scheme prefix and so is found at an index above 0.
                flushMessageQueue();
            } else {
                Log.w(TAG, "unknown bridge message: " + url);
            }
            return true;
        }
        return super.shouldOverrideUrlLoading(view, url);
    }

    private void flushMessageQueue() {
        // _fetchQueue returns a string, so the callback gets the JSON array text itself. It gets
        // null when the bridge object is missing or the script throws.
        executeJavascript("WebViewJavascriptBridge._fetchQueue()", value -> {
            if (value == null || value.isEmpty()) {
                return;
            }
            try {
                JSONArray messages = new JSONArray(value);
                for (int i = 0; i < messages.length(); i++) {
                    // An element that is not an object throws JSONException here and stops the
                    // rest of the batch.
                    dispatch(messages.getJSONObject(i));
                }
            } catch (JSONException e) {
                Log.e(TAG, "bad bridge queue: " + value, e);
            }
        });
    }

    private void dispatch(JSONObject message) {
        if (message.has("responseId")) {
            // Answers to Java-initiated calls; this client makes none, so there is nothing to match.
            return;
        }
        // JSON null becomes Java null, so handlers get null for both a missing and a null data
        // field.
        Object data = message.opt("data");
        if (data == JSONObject.NULL) {
            data = null;
        }
        String callbackId = message.optString("callbackId", null);
        // Without a callbackId, the page expects no answer, so the callback does nothing. With
        // one, the reply carries that id as responseId, so the page runs and deletes the matching
        // callback.
        WVJBResponseCallback response = callbackId == null ? responseData -> { } : responseData -> {
            try {
                JSONObject reply = new JSONObject();
                reply.put("responseId", callbackId);
                // JSONObject.put with a plain null would remove the key; NULL keeps it, so the
                // page receives null.
                reply.put("responseData", responseData == null ? JSONObject.NULL : responseData);
                // The reply is quoted once more, because _handleMessageFromJava takes JSON text
                // and parses it itself.
                executeJavascript("WebViewJavascriptBridge._handleMessageFromJava(" + JSONObject.quote(reply.toString()) + ")", null);
            } catch (JSONException e) {
                Log.e(TAG, "cannot send response", e);
            }
        };
        String handlerName = message.optString("handlerName", null);
        // A missing handlerName means the default handler; a name with nothing registered is
        // logged and dropped, with no fallback to the default.
        WVJBHandler handler = handlerName == null ? mDefaultHandler : mHandlers.get(handlerName);
        if (handler == null) {
            Log.w(TAG, "no handler for " + handlerName);
            return;
        }
        try {
            // Exceptions are caught here, so one failing handler does not end the loop over the
            // batch.
            handler.request(data, response);
        } catch (Exception e) {
            Log.e(TAG, "handler " + handlerName + " failed", e);
        }
    }

    /** evaluateJavascript reports a JSON value; unwrap strings and map null to null. */
    private static String decodeJsValue(String json) {
        // Examples: the JSON text "ok", with its quotes, becomes ok; 42 stays 42; an object's JSON
        // text is returned unchanged; null or undefined gives null. A quoted text that fails to
        // parse is returned as it came.
        if (json == null || "null".equals(json) || "undefined".equals(json)) {
            return null;
        }
        if (json.startsWith("\"")) {
            try {
                Object v = new JSONTokener(json).nextValue();
                if (v instanceof String) {
                    return (String) v;
                }
            } catch (JSONException ignored) {
            }
        }
        return json;
    }

    private void runOnMain(Runnable r) {
        // The runnable runs at once when already on the main thread; otherwise it is posted to the
        // main looper.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            r.run();
        } else {
            mMainHandler.post(r);
        }
    }

    private class ResultInterface {
        /**
         * JavaScript interface methods are called off the main thread, so the lookup in
         * mPendingScripts is posted to the main thread, where the map is filled.
         */
        @JavascriptInterface
        public void onResult(String id, String json) {
            mMainHandler.post(() -> {
                JavascriptCallback callback = mPendingScripts.remove(id);
                if (callback != null) {
                    callback.onReceiveValue(decodeJsValue(json));
                }
            });
        }
    }
}

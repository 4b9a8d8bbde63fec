// Stand-in for ShareSDK for JavaScript: no JS share bridge; prepare only (re)sets the page's own WebViewClient.
package com.sharesdk.js;

import android.webkit.WebView;
import android.webkit.WebViewClient;

public class ShareSDKUtils {
    public static void prepare(WebView webView, WebViewClient client) {
        if (client != null) webView.setWebViewClient(client);
    }
}

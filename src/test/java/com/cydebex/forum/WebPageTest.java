/*
 * Opens WebViewActivity under Robolectric and checks the cookies it sets for the site's host.
 * ShadowWebView runs no page script, so the test drives the WebViewClient and the JavaScript
 * bridge by hand. fetch requests a page again with the same cookies, to see how the server renders
 * it for that login. The tests cover payments asked for through bridge messages and answered back
 * to the page. They also cover app-scheme and site links that open the app's own activities, and
 * each page getting the current login key and a new request token.
 */
package com.cydebex.forum;

import android.content.Intent;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.alipay.sdk.app.PayTask;
import com.cydebex.forum.mvp.ui.activity.DateDetailActivity;
import com.cydebex.forum.mvp.ui.activity.MainActivity;
import com.cydebex.forum.mvp.ui.activity.UserInfoActivity;
import com.cydebex.forum.mvp.ui.activity.WebViewActivity;
import com.cydebex.forum.utils.E0575Util;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

import static com.cydebex.forum.GiftTest.weChatAnswers;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 28: in-app web pages, their cookies, the app's links and payments asked for by a page's script. */
@RunWith(RobolectricTestRunner.class)
public class WebPageTest extends TestSupport {
    /**
     * The order string sent in the bridge message. It is URL-encoded once more when queued, and
     * PayTask's lastOrderInfo must hold it unchanged.
     */
    private static final String GCOIN_ORDER = "app_id=forum_example&biz_content=%7B%22out_trade_no%22%3A%22900%22%7D&method=alipay.trade.app.pay";

    /**
     * setup creates, starts and resumes the activity, so by the time it returns the page has set
     * its cookies and asked for its URL.
     */
    private static WebViewActivity page(Intent intent) {
        return Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
    }

    private static WebViewActivity page(String url) {
        return page(new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class).putExtra(WebViewActivity.URL, url));
    }

    private static String cookies() {
        // Cookies are looked up by host, giving one string of name=value pairs joined by
        // semicolons.
        return CookieManager.getInstance().getCookie("app.forum.example");
    }

    private static String cookie(String name) {
        // Splits on a semicolon plus any whitespace. For "a=1; b=2" and name b, the pair "b=2"
        // matches and the text after "b=" gives "2".
        for (String pair : cookies().split(";\\s*"))
            if (pair.startsWith(name + "="))
                return pair.substring(name.length() + 1);
        // null means there is no such cookie, which differs from the "" returned for a cookie set
        // to an empty value.
        return null;
    }

    /** The page as the WebView fetches it: through the network, with the cookies the app gave the WebView. */
    private static String fetch(String url) throws Exception {
        // HttpURLConnection does not read the WebView's CookieManager, so the Cookie header is
        // copied over by hand.
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setRequestProperty("Cookie", cookies());
        try (InputStream in = connection.getInputStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            // read returns -1 at end of stream, which ends the loop.
            for (int n; (n = in.read(buffer)) > 0; )
                out.write(buffer, 0, n);
            // The body is decoded only once all of it is collected, so a multi-byte character
            // split across two reads stays whole.
            return out.toString("UTF-8");
        }
    }

    @Test
    public void theGcoinPagePaysThroughTheJavaScriptBridgeAndHearsTheAnswer() throws Exception {
        loggedInAs("1");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        tap(main.findViewById(R.id.ll_my));
        // The tab's views appear only once the tab is shown, so the test waits before tapping
        // inside it.
        waitUntil("the my tab", () -> main.findViewById(R.id.stv_gcoin) != null);
        tap(main.findViewById(R.id.stv_gcoin));
        // The app builds the page's intent itself when the tab row is tapped, and the activity is
        // built from the caught intent.
        WebViewActivity gcoin = page(nextStarted(WebViewActivity.class));
        WebView web = gcoin.findViewById(R.id.wv_main);
        ShadowWebView shadow = shadowOf(web);
        assertEquals("http://app.forum.example/page/gcoin", shadow.getLastLoadedUrl());
        // The WebView already holds the login key as a cookie when the page is asked for.
        assertEquals(E0575Util.getCurrentUserInfo().getLogin_key(), cookie("sc0575app_user_loginkey"));
        // The shadow WebView fetches nothing. Fetching with the same cookies shows the server knew
        // the user and offered the sc0575app_alipay handler.
        String html = fetch("http://app.forum.example/page/gcoin");
        assertTrue(html.contains("当前用户：小林") && html.contains("sc0575app_alipay"));

        // The page loads, gets the bridge and asks for the Alipay payment of its order.
        shadow.performSuccessfulPageLoadClientCallbacks();
        // The bridge signals queued messages by navigating to this URL. The client must consume it
        // by returning true and then ask for the queue by evaluating _fetchQueue.
        assertTrue(shadow.getWebViewClient().shouldOverrideUrlLoading(web, "wvjbscheme://__WVJB_QUEUE_MESSAGE__"));
        assertEquals("WebViewJavascriptBridge._fetchQueue()", shadow.getLastEvaluatedJavascript());
        // The queue is a JSON array of messages. It is quoted once more below because
        // evaluateJavascript hands back its result as a JSON string literal.
        String queue = "[{\"handlerName\":\"sc0575app_alipay\",\"callbackId\":\"cb_1\",\"data\":{\"order_data\":"
                + JSONObject.quote(java.net.URLEncoder.encode(GCOIN_ORDER, "UTF-8")) + "}}]";
        // Stands in for the page's reply to _fetchQueue.
        shadow.getLastEvaluatedJavascriptCallback().onReceiveValue(JSONObject.quote(queue));

        // The payment answer is not in place when the callback returns, so the test polls until
        // the app's _handleMessageFromJava call appears.
        waitUntil("the answer to the page", () -> shadow.getLastEvaluatedJavascript().startsWith("WebViewJavascriptBridge._handleMessageFromJava"));
        String answer = shadow.getLastEvaluatedJavascript();
        // The answer must carry callback id cb_1 and the code 6001 that the payment call gave.
        assertTrue(answer, answer.contains("cb_1") && answer.contains("6001"));
        // Reading PayTask's static field by reflection shows the app URL-decoded order_data back
        // to the exact order string before paying.
        Field order = PayTask.class.getDeclaredField("lastOrderInfo");
        order.setAccessible(true);
        assertEquals(GCOIN_ORDER, order.get(null));

        // Paid with WeChat instead, the page hears WeChat's answer.
        shadow.getWebViewClient().shouldOverrideUrlLoading(web, "wvjbscheme://__WVJB_QUEUE_MESSAGE__");
        // A second queue message, answering the fetch asked for by the line above, carries the
        // WeChat payment fields.
        shadow.getLastEvaluatedJavascriptCallback().onReceiveValue(JSONObject.quote("[{\"handlerName\":\"sc0575app_wechatpay\","
                + "\"callbackId\":\"cb_2\",\"data\":{\"open_id\":\"wx_forum_example\",\"partner_id\":\"1900000109\","
                + "\"package_value\":\"Sign=WXPay\",\"prepay_id\":\"wx900\",\"nonce_str\":\"n1\",\"timestamp\":\"1\",\"sign\":\"s1\"}}]"));
        // Uses GiftTest's weChatAnswers with 0, after which the page must receive errCode 0 under
        // cb_2.
        weChatAnswers(0);
        waitUntil("WeChat's answer to the page", () -> shadow.getLastEvaluatedJavascript().contains("cb_2"));
        // The answer sits inside a string literal in the evaluated script, so its JSON quotes
        // arrive backslash-escaped.
        assertTrue(shadow.getLastEvaluatedJavascript().contains("errCode\\\":\\\"0"));
    }

    @Test
    public void appLinksAndSiteLinksOpenTheAppsOwnScreens() {
        loggedInAs("1");
        WebViewActivity about = page("http://app.forum.example/page/about");
        WebView web = about.findViewById(R.id.wv_main);
        WebViewClient client = shadowOf(web).getWebViewClient();

        // Each handled link returns true and starts the matching activity, with the id from the
        // link placed as an extra.
        assertTrue(client.shouldOverrideUrlLoading(web, "sc0575app://user-home?user_id=2"));
        assertEquals("2", nextStarted(UserInfoActivity.class).getStringExtra("user_id"));
        // A site link with c=Invite and a=ActivityInfo opens DateDetailActivity, with id passed on
        // as date_id.
        assertTrue(client.shouldOverrideUrlLoading(web, "http://app.forum.example/app.php?c=Invite&a=ActivityInfo&id=7"));
        assertEquals("7", nextStarted(DateDetailActivity.class).getStringExtra("date_id"));
        // For /u/ links the whole query string is the user id.
        assertTrue(client.shouldOverrideUrlLoading(web, "http://app.forum.example/u/?3"));
        assertEquals("3", nextStarted(UserInfoActivity.class).getStringExtra("user_id"));
        // The url parameter is opened in a new WebViewActivity rather than in this one.
        assertTrue(client.shouldOverrideUrlLoading(web, "sc0575app://webview-openview?url=http://app.forum.example/page/news"));
        assertEquals("http://app.forum.example/page/news", nextStarted(WebViewActivity.class).getStringExtra(WebViewActivity.URL));
        assertTrue(client.shouldOverrideUrlLoading(web, "tel:400-000-0000"));
        assertEquals(Intent.ACTION_DIAL, shadowOf(about).getNextStartedActivity().getAction());
        // A site page that matches no app pattern returns false, so the WebView loads it itself.
        assertFalse(client.shouldOverrideUrlLoading(web, "http://app.forum.example/page/activity"));

        // closeview is handled by finishing the page's activity.
        assertTrue(client.shouldOverrideUrlLoading(web, "sc0575app://webview-closeview"));
        assertTrue(about.isFinishing());
    }

    @Test
    public void eachPageGetsTheCurrentLoginAndAFreshRequestToken() throws Exception {
        // No user is logged in yet, so the login-key cookie is set with an empty value.
        page("http://app.forum.example/page/feedback_login");
        assertEquals("", cookie("sc0575app_user_loginkey"));
        String firstToken = cookie("sc0575app_request_token");

        // Waits over a second so that the second page opens in a later second than the first one
        // did.
        Thread.sleep(1100);
        // The login happens only after the first page, so each page must read the login as it
        // stands when it opens.
        loggedInAs("1");
        page("http://app.forum.example/page/feedback");
        assertEquals(E0575Util.getCurrentUserInfo().getLogin_key(), cookie("sc0575app_user_loginkey"));
        assertFalse(firstToken.equals(cookie("sc0575app_request_token")));
        // With the new cookies, the server renders the page for the logged-in user.
        assertTrue(fetch("http://app.forum.example/page/feedback").contains("当前用户：小林"));
    }
}

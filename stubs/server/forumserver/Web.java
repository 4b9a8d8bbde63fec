// Stand-in server: the web pages the app opens in its WebView (jobs 27 and 28) and QR-code targets. Pages know the
// user by the cookies the app injects (login key) and refuse a stale request token as the server does. Forms (reports,
// feedback) are kept; the G-coin page pays through the app's JavaScript bridge; the date sign-in page, which the
// attendee's QR code leads to, checks the attendee in on the organizer's behalf.
package forumserver;

import com.google.gson.JsonObject;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import javax.imageio.ImageIO;

import okhttp3.mockwebserver.MockResponse;
import okio.Buffer;

public final class Web {
    /** How far a page request's token time may be from the server's clock. */
    static final long TOKEN_LIFE_SECONDS = 600;
    private static final Map<ForumServer, Web> BY_SERVER = Collections.synchronizedMap(new java.util.WeakHashMap<>());

    private final ForumServer server;
    /** Reports and feedback sent from the pages' forms: kind, user_id, target, reason, content. */
    private final List<JsonObject> submissions = Collections.synchronizedList(new ArrayList<>());
    /** G-coin recharge orders made by the G-coin page. */
    private final List<JsonObject> recharges = Collections.synchronizedList(new ArrayList<>());

    private Web(ForumServer server) {
        this.server = server;
    }

    /** The web state of the server. */
    public static Web of(ForumServer server) {
        return BY_SERVER.get(server);
    }

    public List<JsonObject> submissions() {
        synchronized (submissions) {
            return new ArrayList<>(submissions);
        }
    }

    static void register(ForumServer server) {
        Web web = new Web(server);
        BY_SERVER.put(server, web);
        Map<String, String> plain = new LinkedHashMap<>();
        plain.put("/page/protocol", "用户注册协议|请遵守社区公约，文明发言，尊重他人。");
        plain.put("/page/ad", "活动推荐|本周末城市广场有音乐节，欢迎参加。");
        plain.put("/page/activity", "活动|近期活动：周末骑行、读书会、音乐节。");
        plain.put("/page/news", "资讯|本地新闻与生活资讯。");
        for (Map.Entry<String, String> page : plain.entrySet()) {
            String[] parts = page.getValue().split("\\|");
            server.page(page.getKey(), call -> web.page(call, parts[0], "<p>" + parts[1] + "</p>"));
        }
        server.page("/page/about", call -> web.page(call, "关于我们",
                "<p>示例论坛，本地人的生活社区。</p><p>客服微信：forum_example</p>"
                        + "<p><img src=\"/static/qr.png?text=" + urlEncode("http://app.forum.example/u/?" + server.serviceUserId())
                        + "\" width=\"160\" height=\"160\" alt=\"客服二维码\"></p><p><a href=\"tel:400-000-0000\">400-000-0000</a></p>"));
        server.page("/page/feedback", call -> web.form(call, "feedback", "意见反馈", true));
        server.page("/page/feedback_login", call -> web.form(call, "feedback", "登录遇到问题", false));
        server.page("other/feedbacklogin", call -> web.form(call, "feedback", "登录遇到问题", false));
        server.page("/page/report", call -> web.form(call, "report", "举报", true));
        server.page("/page/report_date", call -> web.form(call, "report", "举报约会", true));
        server.page("quanzi/report", call -> web.form(call, "report", "举报", true));
        server.page("user/report", call -> web.form(call, "report", "举报用户", true));
        server.page("other/webviewreport", call -> web.form(call, "report", "举报网页", true));
        server.page("/page/gcoin", web::gcoin);
        server.page("/page/date_sign", web::dateSign);
        server.page("/static/qr.png", call -> qrImage(call.param("text")));
    }

    private MockResponse page(ForumServer.Call call, String title, String body) {
        String stale = staleToken(call);
        if (stale != null)
            return html(title, "<p>" + stale + "</p>");
        String who = call.user == null ? "未登录" : "当前用户：" + escape(call.user.get("name").getAsString());
        return html(title, "<p class=\"user\">" + who + "</p>" + body);
    }

    /** A report or feedback form; it posts to its own address. */
    private MockResponse form(ForumServer.Call call, String kind, String title, boolean mustLogin) {
        if (mustLogin && call.user == null)
            return page(call, title, "<p>请先登录</p>");
        if ("POST".equals(call.request.getMethod()) && staleToken(call) == null) {
            String content = call.param("content").trim();
            if (content.isEmpty() && call.param("reason").isEmpty())
                return page(call, title, "<p>请填写内容</p>" + formBody(call, kind));
            JsonObject submission = new JsonObject();
            submission.addProperty("kind", kind);
            submission.addProperty("user_id", call.user == null ? "" : call.user.get("id").getAsString());
            submission.addProperty("target", call.params.toString());
            submission.addProperty("reason", call.param("reason"));
            submission.addProperty("content", content);
            submissions.add(submission);
            return page(call, title, "<p>已提交，感谢您的反馈</p><p><a href=\"sc0575app://webview-closeview\">返回</a></p>");
        }
        return page(call, title, formBody(call, kind));
    }

    private static String formBody(ForumServer.Call call, String kind) {
        StringBuilder form = new StringBuilder("<form method=\"post\">");
        if (kind.equals("report"))
            for (String reason : new String[]{"垃圾广告", "色情低俗", "人身攻击", "其他"})
                form.append("<label><input type=\"radio\" name=\"reason\" value=\"").append(reason).append("\">")
                        .append(reason).append("</label><br>");
        form.append("<textarea name=\"content\" placeholder=\"请描述问题\"></textarea><br>")
                .append("<button type=\"submit\">提交</button></form>");
        return form.toString();
    }

    /** "我的G币": a recharge paid through the app's bridge handlers sc0575app_alipay and sc0575app_wechatpay. */
    private MockResponse gcoin(ForumServer.Call call) {
        if (call.user == null)
            return page(call, "我的G币", "<p>请先登录</p>");
        String id = server.newId();
        JsonObject order = new JsonObject();
        order.addProperty("id", id);
        order.addProperty("user_id", call.user.get("id").getAsString());
        order.addProperty("money", "6");
        order.addProperty("status", "unpaid");
        recharges.add(order);
        // The order string carries only app_id, biz_content and method, unlike a real Alipay app
        // payment order string, which also needs fields such as charset, version, timestamp,
        // sign_type and sign.
        String alipay = "app_id=forum_example&biz_content=" + urlEncode("{\"out_trade_no\":\"" + id
                + "\",\"total_amount\":\"6\",\"subject\":\"60G币\"}") + "&method=alipay.trade.app.pay";
        JsonObject wechat = new JsonObject();
        wechat.addProperty("open_id", "wx_forum_example");
        wechat.addProperty("partner_id", "1900000109");
        wechat.addProperty("prepay_id", "wx" + id);
        wechat.addProperty("package_value", "Sign=WXPay");
        wechat.addProperty("nonce_str", UUID.randomUUID().toString().replace("-", ""));
        wechat.addProperty("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        // The sign here is the hex of Java's String.hashCode over the order id and nonce, whereas
        // WeChat Pay signs an app payment request with the merchant key over its sorted fields
        // (MD5 or HMAC-SHA256), so this value would not pass WeChat's own check.
        wechat.addProperty("sign", Integer.toHexString((id + wechat.get("nonce_str").getAsString()).hashCode()));
        String script = "<script>"
                + "var ALIPAY_ORDER=" + new com.google.gson.JsonPrimitive(alipay) + ";var WECHAT_ORDER=" + wechat + ";"
                + "function withBridge(f){if(window.WebViewJavascriptBridge){f(WebViewJavascriptBridge);}"
                + "else{document.addEventListener('WebViewJavascriptBridgeReady',function(){f(WebViewJavascriptBridge);},false);}}"
                + "function show(t){document.getElementById('result').innerText=t;}"
                + "function payAlipay(){withBridge(function(b){b.callHandler('sc0575app_alipay',{order_data:encodeURIComponent(ALIPAY_ORDER)},"
                + "function(r){show(r.resultStatus=='9000'||r.resultStatus=='8000'?'充值成功':'支付未完成（'+r.resultStatus+'）');});});}"
                + "function payWechat(){withBridge(function(b){b.callHandler('sc0575app_wechatpay',WECHAT_ORDER,"
                + "function(r){show(r.errCode=='0'?'充值成功':'支付未完成（'+r.errCode+'）');});});}"
                + "</script>";
        return page(call, "我的G币", "<p>G币余额：0</p><p>充值 60G币 = 6元</p>"
                + "<button onclick=\"payAlipay()\">支付宝支付</button> <button onclick=\"payWechat()\">微信支付</button>"
                + "<p id=\"result\"></p>" + script);
    }

    /** Where an attendee's sign-in QR code leads: the organizer who scans it checks the attendee in. */
    private MockResponse dateSign(ForumServer.Call call) {
        if (call.user == null)
            return page(call, "扫码签到", "<p>请先登录后再扫码签到</p>");
        if (staleToken(call) != null)
            return page(call, "扫码签到", "");
        Map<String, String> params = new HashMap<>();
        params.put("status", "1");
        params.put("id", call.param("id"));
        JsonObject reply = server.handle("Invite", "ApplyUserSetJoinStatus", params, call.user);
        String action = reply.get("action").getAsString();
        String message = action.equals("success_prompt_message")
                ? reply.getAsJsonObject("value").get("message").getAsString()
                : reply.get("value").isJsonPrimitive() ? reply.get("value").getAsString() : "签到失败";
        return page(call, "扫码签到", "<p>" + escape(message) + "</p>");
    }

    /** Null when the page request carries a fresh request token (md5_seconds), else what the page says. */
    private static String staleToken(ForumServer.Call call) {
        String token = cookie(call, "sc0575app_request_token");
        int split = token == null ? -1 : token.lastIndexOf('_');
        try {
            long seconds = Long.parseLong(token.substring(split + 1));
            if (split == 32 && Math.abs(System.currentTimeMillis() / 1000 - seconds) <= TOKEN_LIFE_SECONDS)
                return null;
        } catch (RuntimeException e) {
            // no usable token
        }
        return "页面已过期，请返回后重新打开";
    }

    private static String cookie(ForumServer.Call call, String name) {
        String cookies = call.request == null ? null : call.request.getHeader("Cookie");
        if (cookies != null)
            for (String cookie : cookies.split(";")) {
                String[] pair = cookie.trim().split("=", 2);
                if (pair.length == 2 && pair[0].equals(name))
                    return pair[1];
            }
        return null;
    }

    static MockResponse qrImage(String text) {
        if (text.isEmpty())
            return new MockResponse().setResponseCode(404);
        try {
            Map<EncodeHintType, Object> hints = new EnumMap<>(EncodeHintType.class);
            hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
            hints.put(EncodeHintType.MARGIN, 2);
            BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 240, 240, hints);
            BufferedImage image = new BufferedImage(matrix.getWidth(), matrix.getHeight(), BufferedImage.TYPE_INT_RGB);
            for (int y = 0; y < matrix.getHeight(); y++)
                for (int x = 0; x < matrix.getWidth(); x++)
                    image.setRGB(x, y, matrix.get(x, y) ? 0x000000 : 0xffffff);
            ByteArrayOutputStream png = new ByteArrayOutputStream();
            ImageIO.write(image, "png", png);
            return new MockResponse().setHeader("Content-Type", "image/png").setBody(new Buffer().write(png.toByteArray()));
        } catch (WriterException | IOException e) {
            return new MockResponse().setResponseCode(500);
        }
    }

    private static MockResponse html(String title, String body) {
        String page = "<!DOCTYPE html><html><head><meta charset=\"utf-8\">"
                + "<meta name=\"viewport\" content=\"width=device-width,initial-scale=1\">"
                + "<title>" + escape(title) + "</title>"
                + "<meta id=\"sc0575app_share_title\" content=\"" + escape(title) + "\">"
                + "<meta id=\"sc0575app_share_desc\" content=\"示例论坛\">"
                + "<meta id=\"sc0575app_share_image_url\" content=\"http://app.forum.example/static/app/logo.png?v=2\">"
                + "</head><body><h3>" + escape(title) + "</h3>" + body + "</body></html>";
        return new MockResponse().setHeader("Content-Type", "text/html; charset=utf-8").setBody(page);
    }

    private static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    private static String urlEncode(String text) {
        try {
            return java.net.URLEncoder.encode(text, "UTF-8");
        } catch (java.io.UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}

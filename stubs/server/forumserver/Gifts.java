// Stand-in server: gifts and money (jobs 24 and 25). A gift is an order that the payer pays through Alipay or
// WeChat Pay; the payment service tells the server when an order is paid (paymentNotified, which only tests call:
// the app's pay stand-ins never pay). Paid gifts make the receiver's records, money and gift notice, and a paid gift
// to a post shows on the post (Weibo draws giversTo and hasPaidFor); the receiver withdraws the money not yet
// withdrawn to the Alipay account of the profile (alipay_cash_account) once it reaches the minimum.
package forumserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.Function;
import java.util.function.Predicate;

public final class Gifts {
    static final BigDecimal MIN_CASH = new BigDecimal("10");
    private static final int PAGE_SIZE = 10;
    private static final Map<ForumServer, Gifts> BY_SERVER = Collections.synchronizedMap(new java.util.WeakHashMap<>());

    private final ForumServer server;
    /** Every gift order, newest last: payer, receiver, gift, num, money, type, main_id, status, time. */
    private final List<JsonObject> orders = Collections.synchronizedList(new ArrayList<>());
    /** Cash applications, newest last: user_id, money, account, status, time. */
    private final List<JsonObject> cashApplications = Collections.synchronizedList(new ArrayList<>());

    private Gifts(ForumServer server) {
        this.server = server;
    }

    /** The gift state of the server. */
    public static Gifts of(ForumServer server) {
        return BY_SERVER.get(server);
    }

    /** The last order made, or null. */
    public JsonObject lastOrder() {
        synchronized (orders) {
            return orders.isEmpty() ? null : orders.get(orders.size() - 1).deepCopy();
        }
    }

    /** The cash applications of the user, oldest first. */
    public List<JsonObject> cashApplicationsOf(String userId) {
        return select(cashApplications, a -> a.get("user_id").getAsString().equals(userId));
    }

    /** The payment service's notice that the order was paid; the receiver gets a gift notice (ForumServer.notice). */
    public void paymentNotified(String orderId) {
        for (JsonObject order : select(orders, o -> o.get("id").getAsString().equals(orderId) && !paid(o))) {
            order.addProperty("status", "paid");
            String mainId = order.get("main_id").getAsString();
            JsonObject notice = new JsonObject();
            notice.addProperty("notice_type", mainId.isEmpty() ? "gift_presented_user" : "gift_presented_quanzi_main");
            notice.addProperty("from_user_id", order.get("payer").getAsString());
            notice.addProperty("notice_content", "送给你 " + order.get("gift_num").getAsString() + " "
                    + order.get("num_unit").getAsString() + order.get("gift_name").getAsString());
            notice.addProperty("quanzi_main_id", mainId);
            server.notice(order.get("receiver").getAsString(), "gift", notice);
        }
    }

    /** The paid gifts the user received: how many of each, by gift id. */
    JsonObject receivedOf(String userId) {
        JsonObject counts = new JsonObject();
        for (JsonObject order : select(orders, o -> paid(o) && o.get("receiver").getAsString().equals(userId))) {
            String gift = order.get("gift_id").getAsString();
            counts.addProperty(gift, (counts.has(gift) ? counts.get(gift).getAsInt() : 0) + Integer.parseInt(order.get("gift_num").getAsString()));
        }
        return counts;
    }

    /** Whether the user paid a gift to the post (a paid gift unlocks its blurred photos). */
    public boolean hasPaidFor(String userId, String mainId) {
        return !select(orders, o -> paid(o) && o.get("payer").getAsString().equals(userId)
                && o.get("main_id").getAsString().equals(mainId)).isEmpty();
    }

    /**
     * The givers of the paid gifts to the post, first giver first, one row each as a post shows them (WeiboBean's
     * gift_presented): the giver, the last gift given, and how many gifts and how much money in all.
     */
    JsonArray giversTo(String mainId) {
        Map<String, JsonObject> givers = new java.util.LinkedHashMap<>();
        for (JsonObject order : select(orders, o -> paid(o) && o.get("main_id").getAsString().equals(mainId))) {
            JsonObject user = server.users.get(order.get("payer").getAsString());
            JsonObject row = givers.computeIfAbsent(user.get("id").getAsString(), id -> new JsonObject());
            row.addProperty("user_id", user.get("id").getAsString());
            row.addProperty("user_name", user.get("name").getAsString());
            row.addProperty("user_head_portrait", user.has("head_portrait") ? user.get("head_portrait").getAsString() : "");
            row.addProperty("gift_id", order.get("gift_id").getAsString());
            row.addProperty("gift_name", order.get("gift_name").getAsString());
            row.addProperty("gift_total_num", String.valueOf(order.get("gift_num").getAsInt()
                    + (row.has("gift_total_num") ? row.get("gift_total_num").getAsInt() : 0)));
            row.addProperty("gift_total_money", text(new BigDecimal(order.get("money").getAsString())
                    .add(row.has("gift_total_money") ? new BigDecimal(row.get("gift_total_money").getAsString()) : BigDecimal.ZERO)));
        }
        JsonArray rows = new JsonArray();
        givers.values().forEach(rows::add);
        return rows;
    }

    static void register(ForumServer server) {
        Gifts gifts = new Gifts(server);
        BY_SERVER.put(server, gifts);
        // Seed: 阿杰 (2) gave 小林 (1) ten roses and a cake; 小林 gave 阿杰 two cakes. Only 小林 has an Alipay account.
        gifts.seedPaid("2", "1", "1", 10);
        gifts.seedPaid("2", "1", "2", 1);
        gifts.seedPaid("1", "2", "2", 2);
        JsonObject xiaolin = server.users.get("1");
        if (!xiaolin.has("alipay_cash_account"))
            xiaolin.addProperty("alipay_cash_account", "xiaolin@example.com");

        server.route("User", "GiftAdd", gifts::giftAdd);
        server.route("QuanZi", "GiftAdd", gifts::giftAdd);
        server.route("User", "GiftReceiveList", call -> gifts.giftList(call, true));
        server.route("User", "GiftPresentedList", call -> gifts.giftList(call, false));
        server.route("User", "GiftCashList", gifts::cashList);
        server.route("User", "GiftCashApply", gifts::cashApply);
    }

    private JsonObject giftAdd(ForumServer.Call call) {
        if (call.user == null)
            return ForumServer.envelope("fail_user_mustlogin", "请先登录");
        String payer = call.user.get("id").getAsString();
        String type = call.param("transaction_type");
        if (!type.equals("alipay") && !type.equals("wechatpay"))
            return ForumServer.toast("请选择支付方式");
        JsonObject gift = gift(call.param("gift_id"));
        if (gift == null)
            return ForumServer.toast("该礼物已下架");
        if (!call.param("gift_num").matches("[1-9][0-9]{0,3}"))
            return ForumServer.toast("请输入1-9999之间的礼物数量");
        String receiver;
        if (call.c.equalsIgnoreCase("QuanZi")) {
            receiver = postOwner(call.param("main_id"), call.user);
            if (receiver == null)
                return ForumServer.toast("该动态不存在或已删除");
        } else {
            receiver = call.param("user_id");
            if (!server.users.containsKey(receiver))
                return ForumServer.toast("该用户不存在");
        }
        if (receiver.equals(payer))
            return ForumServer.toast("不能给自己送礼物");
        JsonObject order = order(payer, receiver, gift, Integer.parseInt(call.param("gift_num")));
        order.addProperty("transaction_type", type);
        order.addProperty("main_id", call.c.equalsIgnoreCase("QuanZi") ? call.param("main_id") : "");
        orders.add(order);
        return ForumServer.data(payment(order));
    }

    /** What the app hands to the payment service: Alipay's signed order string, or WeChat's PayReq fields. */
    private JsonObject payment(JsonObject order) {
        JsonObject pay = new JsonObject();
        String type = order.get("transaction_type").getAsString();
        pay.addProperty("transaction_type", type);
        String id = order.get("id").getAsString();
        String money = order.get("money").getAsString();
        if (type.equals("alipay")) {
            JsonObject biz = new JsonObject();
            biz.addProperty("out_trade_no", id);
            biz.addProperty("total_amount", money);
            biz.addProperty("subject", order.get("gift_name").getAsString() + "x" + order.get("gift_num").getAsString());
            String unsigned = "app_id=forum_example&biz_content=" + encode(biz.toString())
                    + "&method=alipay.trade.app.pay&notify_url=" + encode("http://app.forum.example/pay/alipay_notify");
            pay.addProperty("order_data", unsigned + "&sign=" + sign(unsigned));
        } else {
            String nonce = UUID.randomUUID().toString().replace("-", "");
            String timestamp = String.valueOf(System.currentTimeMillis() / 1000);
            pay.addProperty("open_id", "wx_forum_example");
            pay.addProperty("partner_id", "1900000109");
            pay.addProperty("prepay_id", "wx" + id);
            pay.addProperty("package_value", "Sign=WXPay");
            pay.addProperty("nonce_str", nonce);
            pay.addProperty("timestamp", timestamp);
            pay.addProperty("sign", sign("wx" + id + nonce + timestamp));
        }
        return pay;
    }

    private JsonObject giftList(ForumServer.Call call, boolean received) {
        if (call.user == null)
            return ForumServer.envelope("fail_user_mustlogin", "请先登录");
        String me = call.user.get("id").getAsString();
        List<JsonObject> mine = select(orders, o -> paid(o) && o.get(received ? "receiver" : "payer").getAsString().equals(me));
        Collections.reverse(mine);
        JsonObject list = page(mine, call.param("page_params"), o -> {
            JsonObject row = new JsonObject();
            row.addProperty("id", o.get("id").getAsString());
            row.addProperty("behavior_gift", o.get("gift_name").getAsString());
            row.addProperty("gift_num", "x" + o.get("gift_num").getAsString() + o.get("num_unit").getAsString());
            String other = server.users.get(o.get(received ? "payer" : "receiver").getAsString()).get("name").getAsString();
            row.addProperty("behavior_who", received ? "来自 " + other : "送给 " + other);
            row.addProperty("time", o.get("time").getAsString());
            return row;
        });
        if (received) {
            int num = 0;
            for (JsonObject o : mine)
                num += o.get("gift_num").getAsInt();
            BigDecimal noCash = noCashMoney(me);
            list.addProperty("gift_receive_total_num", String.valueOf(num));
            list.addProperty("gift_receive_total_money", text(sum(mine)));
            list.addProperty("gift_no_cash_total_money", text(noCash));
            list.addProperty("gift_cash_min_money", text(MIN_CASH));
            list.addProperty("is_allow_cash", noCash.compareTo(MIN_CASH) >= 0 ? "1" : "0");
        }
        return ForumServer.data(list);
    }

    private JsonObject cashList(ForumServer.Call call) {
        if (call.user == null)
            return ForumServer.envelope("fail_user_mustlogin", "请先登录");
        String me = call.user.get("id").getAsString();
        List<JsonObject> mine = cashApplicationsOf(me);
        Collections.reverse(mine);
        JsonObject list = page(mine, call.param("page_params"), a -> {
            JsonObject row = new JsonObject();
            row.addProperty("content", "提现" + a.get("money").getAsString() + "元到支付宝 " + a.get("account").getAsString());
            row.addProperty("time", a.get("time").getAsString());
            row.addProperty("status", a.get("status").getAsString());
            return row;
        });
        list.addProperty("cash_account", account(call.user));
        list.addProperty("cash_num", text(noCashMoney(me)));
        list.addProperty("cash_description", "未提现金额满" + text(MIN_CASH) + "元可申请提现，将转入以上支付宝账号，1-3个工作日到账");
        return ForumServer.data(list);
    }

    private JsonObject cashApply(ForumServer.Call call) {
        if (call.user == null)
            return ForumServer.envelope("fail_user_mustlogin", "请先登录");
        String me = call.user.get("id").getAsString();
        if (account(call.user).isEmpty())
            return ForumServer.toast("请先在个人资料中设置提现支付宝账号");
        BigDecimal money = noCashMoney(me);
        if (money.compareTo(MIN_CASH) < 0)
            return ForumServer.toast("未提现金额满" + text(MIN_CASH) + "元才可申请提现");
        JsonObject application = new JsonObject();
        application.addProperty("user_id", me);
        application.addProperty("money", text(money));
        application.addProperty("account", account(call.user));
        application.addProperty("status", "审核中");
        application.addProperty("time", now());
        cashApplications.add(application);
        return ForumServer.prompt("提现申请已提交，请等待审核", true);
    }

    // Helpers

    private void seedPaid(String payer, String receiver, String giftId, int num) {
        JsonObject order = order(payer, receiver, gift(giftId), num);
        order.addProperty("transaction_type", "alipay");
        order.addProperty("main_id", "");
        order.addProperty("status", "paid");
        orders.add(order);
    }

    private JsonObject order(String payer, String receiver, JsonObject gift, int num) {
        JsonObject order = new JsonObject();
        order.addProperty("id", server.newId());
        order.addProperty("payer", payer);
        order.addProperty("receiver", receiver);
        order.addProperty("gift_id", gift.get("id").getAsString());
        order.addProperty("gift_name", gift.get("name").getAsString());
        order.addProperty("num_unit", gift.get("num_unit").getAsString());
        order.addProperty("gift_num", String.valueOf(num));
        order.addProperty("money", text(new BigDecimal(gift.get("unit_price").getAsString()).multiply(BigDecimal.valueOf(num))));
        order.addProperty("status", "unpaid");
        order.addProperty("time", now());
        return order;
    }

    private JsonObject gift(String id) {
        for (JsonElement gift : server.seed.getAsJsonObject("global_setting").getAsJsonObject("gift").getAsJsonArray("info"))
            if (gift.getAsJsonObject().get("id").getAsString().equals(id))
                return gift.getAsJsonObject();
        return null;
    }

    /** The author of the post, as the post's own endpoint tells it to the payer; null when there is no such post. */
    private String postOwner(String mainId, JsonObject payer) {
        if (mainId.isEmpty())
            return null;
        Map<String, String> params = new HashMap<>();
        params.put("main_id", mainId);
        JsonObject reply = server.handle("QuanZi", "MainInfo", params, payer);
        try {
            return reply.get("action").getAsString().equals("success_parse_data")
                    ? reply.getAsJsonObject("value").getAsJsonObject("infos").getAsJsonObject("main").get("user_id").getAsString()
                    : null;
        } catch (RuntimeException e) {
            return null;
        }
    }

    private BigDecimal noCashMoney(String userId) {
        BigDecimal received = sum(select(orders, o -> paid(o) && o.get("receiver").getAsString().equals(userId)));
        return received.subtract(sum(cashApplicationsOf(userId)));
    }

    private static String account(JsonObject user) {
        return user.has("alipay_cash_account") ? user.get("alipay_cash_account").getAsString() : "";
    }

    private static boolean paid(JsonObject order) {
        return order.get("status").getAsString().equals("paid");
    }

    private static BigDecimal sum(List<JsonObject> rows) {
        BigDecimal total = BigDecimal.ZERO;
        for (JsonObject row : rows)
            total = total.add(new BigDecimal(row.get("money").getAsString()));
        return total;
    }

    /** One page of rows in "infos" with the next cursor; past the end, infos is null and the cursor empty. */
    private static JsonObject page(List<JsonObject> rows, String cursor, Function<JsonObject, JsonObject> toRow) {
        int from = cursor.matches("[0-9]+") ? Integer.parseInt(cursor) : 0;
        JsonObject list = new JsonObject();
        if (from > 0 && from >= rows.size()) {
            list.add("infos", null);
            list.addProperty("next_page_params", "");
            return list;
        }
        JsonArray infos = new JsonArray();
        for (JsonObject row : rows.subList(from, Math.min(rows.size(), from + PAGE_SIZE)))
            infos.add(toRow.apply(row));
        list.add("infos", infos);
        list.addProperty("next_page_params", String.valueOf(from + PAGE_SIZE));
        return list;
    }

    private static List<JsonObject> select(List<JsonObject> rows, Predicate<JsonObject> test) {
        List<JsonObject> found = new ArrayList<>();
        synchronized (rows) {
            for (JsonObject row : rows)
                if (test.test(row))
                    found.add(row);
        }
        return found;
    }

    private static String text(BigDecimal money) {
        return money.signum() == 0 ? "0" : money.stripTrailingZeros().toPlainString();
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date());
    }

    private static String encode(String text) {
        try {
            return URLEncoder.encode(text, "UTF-8");
        } catch (java.io.UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * The signature is only an unkeyed SHA-256 digest of the text, in Base64. Alipay's app payment
     * signs the order string with the merchant's private RSA key (RSA2), and WeChat Pay signs the
     * sorted request fields with the merchant's API key. Neither payment service would accept
     * these signatures, so payments made with them can only be completed through paymentNotified.
     */
    private static String sign(String text) {
        try {
            byte[] digest = java.security.MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8));
            return java.util.Base64.getEncoder().encodeToString(digest);
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}

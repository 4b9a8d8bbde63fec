// Stand-in for the forum's server, written for this app's tests and its start command: an in-memory
// server on a free loopback port that answers the endpoints the app calls, in the app's envelope
// {"action", "value", "params"}, and knows the caller by the sc0575app_user_loginkey cookie. The app
// reaches it through the JVM's proxy setting (useAsProxy), its URLs unchanged.
package forumserver;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Function;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

public class ForumServer {
    public static final String LOGIN_KEY_COOKIE = "sc0575app_user_loginkey";

    final Gson gson = new Gson();
    final JsonObject seed;
    /** Users by id; each keeps its profile plus "password" and "phone", which are never sent. */
    final Map<String, JsonObject> users = new ConcurrentHashMap<>();
    final Map<String, String> sessions = new ConcurrentHashMap<>();
    /** The last SMS code sent to each phone, where a test can read it. */
    public final Map<String, String> smsCodes = new ConcurrentHashMap<>();
    /**
     * Relations between users by kind ("follow", "remind", "black") and user id: the ids related to, oldest first.
     * The server's one store of them: People keeps its follows, special follows and blacklists here; Accounts and Weibo
     * read it.
     */
    private final Map<String, Map<String, java.util.Set<String>>> relations = new ConcurrentHashMap<>();
    /** Every call the app made, as "c/a", in order. */
    public final java.util.List<String> calls = Collections.synchronizedList(new java.util.ArrayList<>());
    /** Files the app uploaded, by the path of the URL the server serves each at. */
    final Map<String, Multipart.Part> uploads = new ConcurrentHashMap<>();
    /** Notices left for each user id, oldest first (Messages lists and clears them); see notice(). */
    final Map<String, java.util.List<JsonObject>> notices = new ConcurrentHashMap<>();
    /** The friends of each user id, oldest first; both sides are kept (People and Messages share it). */
    final Map<String, java.util.Set<String>> friends = new ConcurrentHashMap<>();
    private final Map<String, Function<Call, JsonObject>> routes = new HashMap<>();
    /** Web pages and other files outside app.php, by path. */
    private final Map<String, Function<Call, MockResponse>> pages = new HashMap<>();
    private final MockWebServer web = new MockWebServer();
    private boolean launchAd;
    private int nextId = 100;

    /** One request: controller, action, query and form parameters, the logged-in user if any. */
    public static final class Call {
        public final String c, a;
        public final Map<String, String> params;
        public final JsonObject user;
        public final RecordedRequest request;

        Call(String c, String a, Map<String, String> params, JsonObject user, RecordedRequest request) {
            this.c = c;
            this.a = a;
            this.params = params;
            this.user = user;
            this.request = request;
        }

        public String param(String name) {
            String value = params.get(name);
            return value == null ? "" : value;
        }
    }

    public ForumServer() {
        try {
            seed = new JsonParser().parse(new String(Files.readAllBytes(new File("stubs/server/seed.json").toPath()),
                    StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException("stubs/server/seed.json", e);
        }
        for (JsonElement user : seed.getAsJsonArray("users"))
            users.put(user.getAsJsonObject().get("id").getAsString(), user.getAsJsonObject().deepCopy());
        Accounts.register(this);
        Weibo.register(this);
        Dates.register(this);
        People.register(this);
        Profile.register(this);
        Messages.register(this);
        Gifts.register(this);
        Web.register(this);
    }

    void route(String c, String a, Function<Call, JsonObject> handler) {
        if (routes.put((c + "/" + a).toLowerCase(), handler) != null)
            throw new IllegalStateException("two handlers for " + c + "/" + a);
    }

    /** A web page at the path, or under app.php at "c/a" (lower case). */
    void page(String pathOrAction, Function<Call, MockResponse> handler) {
        pages.put(pathOrAction, handler);
    }

    /** Answers a call that another area makes on the user's behalf, as the app's own request would be. */
    JsonObject handle(String c, String a, Map<String, String> params, JsonObject user) {
        Function<Call, JsonObject> handler = routes.get((c + "/" + a).toLowerCase());
        return handler == null ? envelope("fail_prompt_message", "未知的请求 " + c + "/" + a)
                : handler.apply(new Call(c, a, params, user, null));
    }

    public int start() throws IOException {
        java.util.logging.Logger.getLogger(MockWebServer.class.getName()).setLevel(java.util.logging.Level.WARNING);
        web.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                return answer(request);
            }
        });
        web.start(InetAddress.getByName("127.0.0.1"), 0);
        return web.getPort();
    }

    /** Points the JVM's HTTP proxy setting, which OkHttp and HttpURLConnection honour, at this server. */
    public void useAsProxy() {
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(web.getPort()));
    }

    public void shutdown() throws IOException {
        web.shutdown();
    }

    public void setLaunchAd(boolean on) {
        launchAd = on;
    }

    /** Logs a seed user in as the app's password login would, for tests that start logged in. */
    public String loginKeyOf(String userId) {
        String key = UUID.randomUUID().toString().replace("-", "");
        sessions.put(key, userId);
        users.get(userId).addProperty("login_key", key);
        // Every forum user is an IM user; the stand-in IM forgets its users between tests, so they are made again here.
        for (JsonObject user : users.values())
            Messages.registerImUser(user);
        return key;
    }

    /**
     * Leaves a notice for a user, as the server does when someone acts on them. kind is one of quanzi (@, like and
     * comment), attention, friend, gift and system; fields are the notice's own (notice_type, from_user_id, ...).
     */
    public JsonObject notice(String toUserId, String kind, JsonObject fields) {
        JsonObject notice = fields.deepCopy();
        notice.addProperty("notice_id", newId());
        notice.addProperty("kind", kind);
        notice.addProperty("read", false);
        if (!notice.has("insert_time"))
            notice.addProperty("insert_time", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm").format(new java.util.Date()));
        notices.computeIfAbsent(toUserId, id -> Collections.synchronizedList(new java.util.ArrayList<>())).add(notice);
        return notice;
    }

    public boolean areFriends(String userId, String otherId) {
        return friends.getOrDefault(userId, Collections.emptySet()).contains(otherId);
    }

    /** Makes the two friends, as an accepted request does; the newest friend last. */
    public void befriend(String userId, String otherId) {
        friends.computeIfAbsent(userId, id -> Collections.synchronizedSet(new java.util.LinkedHashSet<>())).add(otherId);
        friends.computeIfAbsent(otherId, id -> Collections.synchronizedSet(new java.util.LinkedHashSet<>())).add(userId);
    }

    /** The user as the app receives it, as JSON. */
    public String userJson(String userId) {
        while (true)
            try {
                return publicUser(users.get(userId)).toString();
            } catch (java.util.ConcurrentModificationException e) {
                // A request is changing the user as a test reads it: read it again.
            }
    }

    /** The ids the user is related to by the kind, oldest first; a live set, which tests may read. */
    public java.util.Set<String> related(String kind, String userId) {
        return relations(kind).computeIfAbsent(userId, k -> Collections.synchronizedSet(new java.util.LinkedHashSet<>()));
    }

    /** Every user's relations of the kind, by user id (see related). */
    Map<String, java.util.Set<String>> relations(String kind) {
        return relations.computeIfAbsent(kind, k -> new ConcurrentHashMap<>());
    }

    synchronized String newId() {
        return String.valueOf(nextId++);
    }

    /** Keeps an uploaded file and answers with the URL it is served at from now on. */
    String keep(Multipart.Part file) {
        String name = file.filename == null ? "file" : file.filename.replaceAll("[^A-Za-z0-9._-]", "_");
        String path = "/upload/" + newId() + "/" + name;
        uploads.put(path, file);
        return "http://app.forum.example" + path;
    }

    private MockResponse answer(RecordedRequest request) {
        String target = request.getPath();
        HttpUrl url = HttpUrl.parse(target.startsWith("http") ? target : "http://app.forum.example" + target);
        if (url != null && uploads.containsKey(url.encodedPath())) {
            Multipart.Part file = uploads.get(url.encodedPath());
            return new MockResponse().setHeader("Content-Type", file.contentType).setBody(new okio.Buffer().write(file.bytes));
        }
        Map<String, String> params = new LinkedHashMap<>();
        for (String name : url == null ? Collections.<String>emptySet() : url.queryParameterNames())
            params.put(name, url.queryParameter(name));
        String type = request.getHeader("Content-Type");
        if (type != null && type.startsWith("application/x-www-form-urlencoded"))
            params.putAll(parseForm(request.getBody().readUtf8()));
        boolean api = url != null && url.encodedPath().endsWith("/app.php");
        String c = api && params.containsKey("c") ? params.get("c") : "";
        String a = api && params.containsKey("a") ? params.get("a") : "";
        // Web pages: by path, or by c/a for the pages under app.php.
        Function<Call, MockResponse> page = url == null ? null : pages.get(api ? (c + "/" + a).toLowerCase() : url.encodedPath());
        if (page != null)
            return page.apply(new Call(c, a, params, userOf(request), request));
        if (!api)
            return Assets.serve(url);
        calls.add(c + "/" + a);
        Call call = new Call(c, a, params, userOf(request), request);
        Function<Call, JsonObject> handler = routes.get((c + "/" + a).toLowerCase());
        JsonObject reply = handler == null ? envelope("fail_prompt_message", "未知的请求 " + c + "/" + a) : handler.apply(call);
        return new MockResponse().setHeader("Content-Type", "application/json; charset=utf-8").setBody(reply.toString());
    }

    private JsonObject userOf(RecordedRequest request) {
        String cookies = request.getHeader("Cookie");
        if (cookies == null)
            return null;
        for (String cookie : cookies.split(";")) {
            String[] pair = cookie.trim().split("=", 2);
            if (pair.length == 2 && LOGIN_KEY_COOKIE.equals(pair[0]) && sessions.containsKey(pair[1]))
                return users.get(sessions.get(pair[1]));
        }
        return null;
    }

    private static Map<String, String> parseForm(String body) {
        Map<String, String> form = new LinkedHashMap<>();
        for (String pair : body.split("&")) {
            if (pair.isEmpty())
                continue;
            String[] kv = pair.split("=", 2);
            try {
                form.put(URLDecoder.decode(kv[0], "UTF-8"), kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "");
            } catch (java.io.UnsupportedEncodingException e) {
                throw new IllegalStateException(e);
            }
        }
        return form;
    }

    // The envelope, as GlobalHttpHandlerImpl.parse reads it.

    static JsonObject envelope(String action, Object value) {
        JsonObject reply = new JsonObject();
        reply.addProperty("action", action);
        if (value instanceof JsonElement)
            reply.add("value", (JsonElement) value);
        else
            reply.addProperty("value", String.valueOf(value));
        return reply;
    }

    static JsonObject data(JsonElement value) {
        return envelope("success_parse_data", value);
    }

    /** A success the app confirms with E0575Util.isValidResult; shown as a toast when show is true. */
    static JsonObject prompt(String message, boolean show) {
        JsonObject value = new JsonObject();
        value.addProperty("message", message);
        value.addProperty("is_show", show ? "1" : "0");
        return envelope("success_prompt_message", value);
    }

    static JsonObject toast(String message) {
        return envelope("fail_prompt_message", message);
    }

    /** The user as the app sees it: the profile without password and phone. */
    JsonObject publicUser(JsonObject user) {
        JsonObject copy = user.deepCopy();
        copy.remove("password");
        copy.remove("phone");
        return copy;
    }

    /** The customer-service user the global setting names. */
    String serviceUserId() {
        return seed.getAsJsonObject("global_setting").getAsJsonObject("other").get("customer_service_user_id").getAsString();
    }

    JsonObject globalSetting(JsonObject user) {
        JsonObject setting = seed.getAsJsonObject("global_setting").deepCopy();
        if (launchAd) {
            // Shown today: the app matches show_date entries against the current date and time.
            JsonObject ad = seed.getAsJsonObject("launch_ad").deepCopy();
            com.google.gson.JsonArray dates = new com.google.gson.JsonArray();
            dates.add(new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date()));
            ad.add("show_date", dates);
            setting.getAsJsonObject("adv").add("launch_app", ad);
        }
        if (user != null) {
            JsonObject loginUser = new JsonObject();
            loginUser.addProperty("id", user.get("id").getAsString());
            loginUser.addProperty("name", user.get("name").getAsString());
            setting.add("login_user", loginUser);
            Weibo.categoriesFor(setting.getAsJsonObject("quanzi"), user);
        }
        return setting;
    }
}

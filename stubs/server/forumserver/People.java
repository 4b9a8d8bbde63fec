// Stand-in server: people: follow, special follow, friends, blacklist, memo names, hidden posts, visitors, the
// people lists, user search, people nearby, the discover page and the star ranking. The friends are the server's one
// store (ForumServer.friends), and the follows, special follows and blacklists its one store of relations
// (ForumServer.related), which Accounts and Weibo read too; new followers and friend requests are left as notices
// (ForumServer.notice), which Messages lists; Profile answers User/HomeInfo with this area's part of it (home()), Accounts
// User/LoginInfo with its counters (counts()), Dates the attendee map with the positions (positionOf()).
package forumserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.concurrent.ConcurrentHashMap;

public final class People {
    private static final int PAGE_SIZE = 20;
    private static final Map<ForumServer, People> STATES = Collections.synchronizedMap(new WeakHashMap<>());

    private final ForumServer server;
    /** user id -> the ids it follows, oldest first; the same shape for the other relations (ForumServer.relations). */
    private final Map<String, Set<String>> following;
    /** The server's one friends store (ForumServer.friends), which the messages area reads too. */
    private final Map<String, Set<String>> friends;
    private final Map<String, Set<String>> blacklist;
    /** Special follows: tell me when they post. */
    private final Map<String, Set<String>> reminds;
    /** Hidden posts: "1:" + id for my own choice (operate 1, type user), "2:" + id for a moderator's (operate 2, admin). */
    private final Map<String, Map<String, String>> remarks = new ConcurrentHashMap<>();
    /** host id -> visitor id -> day of the last visit (yyyymmdd), last visitor last. */
    private final Map<String, LinkedHashMap<String, Integer>> visitors = new ConcurrentHashMap<>();
    /** Friend requests waiting for the other's answer: target id -> requester id -> reason. */
    public final Map<String, Map<String, String>> friendRequests = new ConcurrentHashMap<>();
    /** user id -> {longitude, latitude} from User/LocationAdd. */
    private final Map<String, double[]> positions = new ConcurrentHashMap<>();
    private final Map<String, Integer> searchCounts = new ConcurrentHashMap<>();
    public final Map<String, Integer> menuClicks = new ConcurrentHashMap<>();
    private final JsonArray banners = new JsonArray();

    private People(ForumServer server) {
        this.server = server;
        this.friends = server.friends;
        this.following = server.relations("follow");
        this.blacklist = server.relations("black");
        this.reminds = server.relations("remind");
        // The discover page's banner.
        for (int i = 1; i <= 2; i++) {
            JsonObject banner = new JsonObject();
            banner.addProperty("id", "b" + i);
            banner.addProperty("icon_url", "http://app.forum.example/static/find/banner" + i + ".png");
            banner.addProperty("page_url", "http://app.forum.example/page/banner" + i);
            banners.add(banner);
        }
    }

    /** The people state of a server, for the tests and for other areas (a profile's relation flags). */
    public static People of(ForumServer server) {
        return STATES.get(server);
    }

    static void register(ForumServer server) {
        People people = new People(server);
        STATES.put(server, people);
        people.seed();
        people.routes();
    }

    private void seed() {
        // User 2 follows user 1; users 2 and 3 were last seen near Shaoxing.
        set(following, "2").add("1");
        JsonObject seen = new JsonObject();
        seen.addProperty("from_user_id", "2");
        server.notice("1", "attention", seen).addProperty("read", true);
        positions.put("2", new double[]{120.585, 30.005});
        positions.put("3", new double[]{120.65, 30.08});
        // User 3 visited user 2 three days ago: in the week's ranking, not the day's.
        visitors.computeIfAbsent("2", k -> new LinkedHashMap<>()).put("3", day(3));
    }

    // Relations, as other areas and the tests read them.

    public boolean follows(String userId, String otherId) {
        return set(following, userId).contains(otherId);
    }

    public boolean areFriends(String userId, String otherId) {
        return set(friends, userId).contains(otherId);
    }

    /** Puts otherId on userId's blacklist, as User/BlackAdd does; for tests that start from a block. */
    public void block(String userId, String otherId) {
        set(blacklist, userId).add(otherId);
    }

    public boolean blacklisted(String userId, String otherId) {
        return set(blacklist, userId).contains(otherId);
    }

    public boolean reminds(String userId, String otherId) {
        return set(reminds, userId).contains(otherId);
    }

    /** True when userId hides otherId's posts, by its own choice or a moderator's. */
    public boolean hidesPostsOf(String userId, String otherId) {
        return Weibo.of(server).hides(userId, otherId);
    }

    public String remarkOf(String userId, String otherId) {
        return remarks.getOrDefault(userId, Collections.emptyMap()).get(otherId);
    }

    public double[] positionOf(String userId) {
        return positions.get(userId);
    }

    /**
     * The relation part of User/HomeInfo (Profile answers it): records the caller's visit, and answers the relation
     * flags and counters as the caller sees them, with the distance from the caller's coordinates if both are known.
     */
    JsonObject home(ForumServer.Call call, JsonObject user) {
        if (call.user != null && !idOf(call.user).equals(idOf(user))) {
            LinkedHashMap<String, Integer> visits = visitors.computeIfAbsent(idOf(user), k -> new LinkedHashMap<>());
            synchronized (visits) {
                visits.remove(idOf(call.user));
                visits.put(idOf(call.user), day(0));
            }
        }
        JsonObject info = profile(call.user, user);
        double[] from = coordinates(call), at = positions.get(idOf(user));
        if (from != null && at != null)
            info.addProperty("location_distance", distanceText(distance(from, at)));
        return info;
    }

    /** The relation flags and counters of a profile as the viewer sees it (User/HomeInfo). */
    JsonObject profile(JsonObject viewer, JsonObject user) {
        String id = idOf(user);
        JsonObject info = person(viewer, user);
        String viewerId = viewer == null ? "" : idOf(viewer);
        info.addProperty("is_already_quanzi_add_remind", flag(reminds(viewerId, id)));
        info.addProperty("is_black_all", flag(blacklisted(viewerId, id)));
        info.addProperty("is_quanzi_shield_user_1", flag(hidesPostsOf(viewerId, id)));
        info.addProperty("add_friend_verify_type", str(user, "add_friend_verify_type", "2"));
        counts(info);
        info.addProperty("gift_receive_visit_site_total_num", str(user, "gift_receive_visit_site_total_num", "0"));
        info.addProperty("quanzi_praise_visit_site_total_num", str(user, "quanzi_praise_visit_site_total_num", "0"));
        info.addProperty("share_title", str(user, "name", "") + "的主页");
        info.addProperty("share_desc", str(user, "self_introduction", ""));
        info.addProperty("share_url", "http://app.forum.example/u/?" + id);
        info.addProperty("share_image_url", str(user, "head_portrait", ""));
        for (String key : new String[]{"self_introduction", "birth_time", "area", "hometown", "cover_image_url"})
            info.addProperty(key, str(user, key, ""));
        if (user.has("labels"))
            info.add("labels", user.get("labels"));
        if (user.has("data_completion_percent"))
            info.add("data_completion_percent", user.get("data_completion_percent"));
        // Whom this user follows, for the viewer to follow too (those the viewer follows already left out).
        JsonArray promoted = new JsonArray();
        for (String followed : new ArrayList<>(set(following, id))) {
            JsonObject other = server.users.get(followed);
            if (other == null || followed.equals(viewerId) || follows(viewerId, followed) || blacklisted(followed, viewerId))
                continue;
            JsonObject icon = new JsonObject();
            icon.addProperty("id", followed);
            icon.addProperty("head_portrait", str(other, "head_portrait", ""));
            icon.addProperty("gender", str(other, "gender", ""));
            promoted.add(icon);
        }
        info.addProperty("promote_users_title", "TA关注的人");
        info.add("promote_users", promoted);
        return info;
    }

    /**
     * Adds the counters of the user that info tells of (its id): follows, friends, fans and visitors; User/HomeInfo
     * and User/LoginInfo (Accounts) tell them alike.
     */
    JsonObject counts(JsonObject info) {
        String id = idOf(info);
        info.addProperty("fan_user_total_num", String.valueOf(fansOf(id).size()));
        info.addProperty("friend_user_total_num", String.valueOf(set(friends, id).size()));
        info.addProperty("attention_user_total_num", String.valueOf(set(following, id).size()));
        String allVisitors = String.valueOf(visitorsSince(id, 0));
        info.addProperty("visit_user_total_num", allVisitors);
        info.addProperty("all_user_visit_total_num", allVisitors);
        info.addProperty("today_user_visit_total_num", String.valueOf(visitorsSince(id, day(0))));
        return info;
    }

    /** How many users visited the user on or after the day (yyyymmdd). */
    private long visitorsSince(String id, int day) {
        LinkedHashMap<String, Integer> visits = visitors.getOrDefault(id, new LinkedHashMap<>());
        synchronized (visits) {
            return visits.values().stream().filter(d -> d >= day).count();
        }
    }

    /** One row of a people list (PersonData) as the viewer sees it. */
    JsonObject person(JsonObject viewer, JsonObject user) {
        String id = idOf(user);
        String viewerId = viewer == null ? "" : idOf(viewer);
        JsonObject row = new JsonObject();
        row.addProperty("id", id);
        row.addProperty("name", str(user, "name", ""));
        String remark = remarkOf(viewerId, id);
        row.addProperty("remark_name", remark == null ? "" : remark);
        row.addProperty("auto_name", remark == null ? str(user, "name", "") : remark);
        row.addProperty("head_portrait", str(user, "head_portrait", ""));
        row.addProperty("gender", str(user, "gender", ""));
        row.addProperty("age", age(str(user, "birth_time", "")));
        row.addProperty("honor", str(user, "honor", ""));
        row.addProperty("stamp_name", "");
        row.addProperty("stamp_icon_color", "#ff9900");
        row.addProperty("member_group_name", "");
        row.addProperty("member_group_icon_color", "#4cd3ea");
        row.addProperty("gift_receive_all_site_total_num", str(user, "gift_receive_all_site_total_num", "0"));
        row.addProperty("is_already_attention", flag(follows(viewerId, id)));
        row.addProperty("is_already_friend", flag(areFriends(viewerId, id)));
        return row;
    }

    private void routes() {
        // Follow and special follow.
        user("User", "AttentionAdd", (me, call) -> {
            JsonObject other = other(me, call.param("user_id"));
            if (other == null)
                return ForumServer.toast(call.param("user_id").equals(idOf(me)) ? "不能关注自己" : "该用户不存在");
            if (follows(idOf(me), idOf(other)))
                return ForumServer.toast("你已经关注了TA");
            if (blacklisted(idOf(other), idOf(me)))
                return ForumServer.toast("对方已将你加入黑名单，无法关注");
            follow(idOf(me), idOf(other));
            return ForumServer.prompt("关注成功", true);
        });
        user("User", "AttentionDelete", (me, call) -> {
            if (!set(following, idOf(me)).remove(call.param("user_id")))
                return ForumServer.toast("你还没有关注TA");
            set(reminds, idOf(me)).remove(call.param("user_id"));
            return ForumServer.prompt("已取消关注", true);
        });
        user("User", "AttentionBatchAdd", (me, call) -> {
            int added = 0;
            for (String id : call.param("user_ids").split(",")) {
                JsonObject other = other(me, id.trim());
                if (other != null && !follows(idOf(me), idOf(other)) && !blacklisted(idOf(other), idOf(me))) {
                    follow(idOf(me), idOf(other));
                    added++;
                }
            }
            return added == 0 ? ForumServer.toast("没有可以关注的用户") : ForumServer.prompt("已关注" + added + "人", true);
        });
        user("user_quanzi_add_remind", "add", (me, call) -> {
            if (!follows(idOf(me), call.param("user_id")))
                return ForumServer.toast("请先关注TA");
            set(reminds, idOf(me)).add(call.param("user_id"));
            return ForumServer.prompt("已设为特别关注，TA发动态时会提醒你", true);
        });
        user("user_quanzi_add_remind", "delete", (me, call) -> set(reminds, idOf(me)).remove(call.param("user_id"))
                ? ForumServer.prompt("已取消特别关注", true) : ForumServer.toast("TA不是你的特别关注"));

        // Friends, blacklist, memo names, hidden posts.
        user("User", "FriendAdd", (me, call) -> {
            JsonObject other = other(me, call.param("user_id"));
            if (other == null)
                return ForumServer.toast("该用户不存在");
            if (areFriends(idOf(me), idOf(other)))
                return ForumServer.toast("你们已经是好友了");
            if (blacklisted(idOf(other), idOf(me)) || blacklisted(idOf(me), idOf(other)))
                return ForumServer.toast("黑名单中的用户不能加为好友");
            switch (str(other, "add_friend_verify_type", "2")) {
                case "1":
                    return ForumServer.toast("当前用户拒绝加好友");
                case "3":
                    befriend(idOf(me), idOf(other));
                    return ForumServer.prompt("已添加为好友", true);
                default:
                    if (call.param("reason").trim().isEmpty())
                        return ForumServer.toast("请输入验证消息");
                    friendRequests.computeIfAbsent(idOf(other), k -> new ConcurrentHashMap<>()).put(idOf(me), call.param("reason"));
                    // The request reaches the other's friend notices, where it is accepted (User/FriendVerifySuccess).
                    JsonObject request = new JsonObject();
                    request.addProperty("notice_type", "friend_add_verify_apply");
                    request.addProperty("from_user_id", idOf(me));
                    request.addProperty("notice_describe", call.param("reason"));
                    server.notice(idOf(other), "friend", request);
                    return ForumServer.envelope("success_friend_add_wait_ta_verify", "好友申请已发送，等待对方验证");
            }
        });
        user("User", "FriendDelete", (me, call) -> {
            if (!areFriends(idOf(me), call.param("user_id")))
                return ForumServer.toast("你们还不是好友");
            set(friends, idOf(me)).remove(call.param("user_id"));
            set(friends, call.param("user_id")).remove(idOf(me));
            return ForumServer.prompt("已解除好友关系", true);
        });
        user("User", "BlackAdd", (me, call) -> {
            JsonObject other = other(me, call.param("user_id"));
            if (other == null)
                return ForumServer.toast("该用户不存在");
            if (!set(blacklist, idOf(me)).add(idOf(other)))
                return ForumServer.toast("TA已在你的黑名单中");
            // A blacklist ends every tie between the two.
            for (String[] pair : new String[][]{{idOf(me), idOf(other)}, {idOf(other), idOf(me)}}) {
                set(following, pair[0]).remove(pair[1]);
                set(friends, pair[0]).remove(pair[1]);
                set(reminds, pair[0]).remove(pair[1]);
            }
            return ForumServer.prompt("已加入黑名单", true);
        });
        user("User", "BlackDelete", (me, call) -> set(blacklist, idOf(me)).remove(call.param("user_id"))
                ? ForumServer.prompt("已解除黑名单", true) : ForumServer.toast("TA不在你的黑名单中"));
        user("User", "RemarkNameEdit", (me, call) -> {
            JsonObject other = other(me, call.param("remark_user_id"));
            if (other == null)
                return ForumServer.toast("该用户不存在");
            String name = call.param("remark_user_name").trim();
            int max = server.seed.getAsJsonObject("global_setting").getAsJsonObject("user")
                    .getAsJsonObject("name_format").get("max_length").getAsInt();
            if (name.length() > max)
                return ForumServer.toast("备注名最多" + max + "个字");
            Map<String, String> mine = remarks.computeIfAbsent(idOf(me), k -> new ConcurrentHashMap<>());
            if (name.isEmpty())
                mine.remove(idOf(other));
            else
                mine.put(idOf(other), name);
            return ForumServer.prompt("备注名已保存", true);
        });
        // The people lists.
        user("User", "FriendList", (me, call) -> page(call, rows(me, call, set(friends, idOf(me)))));
        user("User", "FansList", (me, call) -> page(call, rows(me, call, fansOf(idOf(me)))));
        user("User", "AttentionList", (me, call) -> page(call, rows(me, call, set(following, idOf(me)))));
        user("User", "BlackList", (me, call) -> page(call, rows(me, call, set(blacklist, idOf(me)))));
        user("User", "HomeVisitorList", (me, call) -> {
            LinkedHashMap<String, Integer> visits = visitors.getOrDefault(idOf(me), new LinkedHashMap<>());
            synchronized (visits) {
                return page(call, rows(me, call, new ArrayList<>(visits.keySet())));
            }
        });

        // Search.
        server.route("Search", "Index", call -> {
            Map<String, Integer> counts = new LinkedHashMap<>(searchCounts);
            for (JsonObject user : server.users.values())
                if (user.has("labels"))
                    for (JsonElement label : user.getAsJsonArray("labels"))
                        counts.merge(label.getAsString(), 1, Integer::sum);
            List<String> words = new ArrayList<>(counts.keySet());
            words.sort(Comparator.comparing((String w) -> -counts.get(w)));
            JsonObject hot = new JsonObject();
            JsonArray list = new JsonArray();
            words.stream().limit(9).forEach(list::add);
            hot.add("user_hot_keywords", list);
            return ForumServer.data(hot);
        });
        user("Search", "Userlist", (me, call) -> {
            String keyword = call.param("search_keyword").trim();
            String label = call.param("label").trim();
            if (keyword.isEmpty() && label.isEmpty())
                return ForumServer.toast("请输入要搜索的内容");
            if (!keyword.isEmpty() && call.param("page_params").isEmpty())
                searchCounts.merge(keyword, 1, Integer::sum);
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject user : sortedUsers()) {
                if (idOf(user).equals(idOf(me)) || blacklisted(idOf(user), idOf(me)) || !genderMatches(call, user))
                    continue;
                String remark = remarkOf(idOf(me), idOf(user));
                boolean byWord = keyword.isEmpty() || str(user, "name", "").contains(keyword) || idOf(user).equals(keyword)
                        || (remark != null && remark.contains(keyword)) || hasLabel(user, keyword);
                boolean byLabel = label.isEmpty() || hasLabel(user, label);
                if (byWord && byLabel)
                    rows.add(person(me, user));
            }
            return page(call, rows);
        });

        // People nearby.
        user("User", "LocationAdd", (me, call) -> {
            double[] position = coordinates(call);
            if (position == null)
                return ForumServer.toast("坐标无效");
            positions.put(idOf(me), position);
            return ForumServer.prompt("位置已更新", false);
        });
        user("User", "LocationList", (me, call) -> {
            if (!"1".equals(str(me, "find_user_map_coordinate_status", "")))
                return ForumServer.toast("请先在隐私设置中开启“附近的人”");
            double[] from = coordinates(call);
            if (from == null)
                from = positions.get(idOf(me));
            if (from == null)
                return ForumServer.toast("定位失败，请重新定位");
            double[] origin = from;
            List<JsonObject> near = new ArrayList<>();
            for (JsonObject user : server.users.values()) {
                double[] at = positions.get(idOf(user));
                if (at == null || idOf(user).equals(idOf(me)) || !"1".equals(str(user, "find_user_map_coordinate_status", ""))
                        || blacklisted(idOf(user), idOf(me)) || !genderMatches(call, user))
                    continue;
                JsonObject row = person(me, user);
                double meters = distance(origin, at);
                row.addProperty("distance", distanceText(meters));
                row.addProperty("meters", meters);
                near.add(row);
            }
            near.sort(Comparator.comparingDouble(row -> row.get("meters").getAsDouble()));
            near.forEach(row -> row.remove("meters"));
            return page(call, near);
        });

        // The discover page and the star ranking.
        server.route("Other", "FindIndex", call -> {
            JsonObject find = new JsonObject();
            find.add("menu_all", server.seed.getAsJsonObject("global_setting").getAsJsonObject("find").get("menu_all").deepCopy());
            find.add("menu_top_ppt_all", banners.deepCopy());
            long near = positions.keySet().stream().filter(id -> call.user == null || !id.equals(idOf(call.user))).count();
            find.addProperty("nearby_menu_descr", "附近有" + near + "人");
            return ForumServer.data(find);
        });
        server.route("Other", "FindMenuClickAdd", call -> {
            String id = call.param("id");
            boolean known = false;
            for (JsonElement category : server.seed.getAsJsonObject("global_setting").getAsJsonObject("find").getAsJsonArray("menu_all"))
                for (JsonElement menu : category.getAsJsonObject().getAsJsonArray("menu_infos"))
                    known |= id.equals(menu.getAsJsonObject().get("id").getAsString());
            for (JsonElement banner : banners)
                known |= id.equals(banner.getAsJsonObject().get("id").getAsString());
            if (!known)
                return ForumServer.toast("菜单不存在");
            menuClicks.merge(id, 1, Integer::sum);
            return ForumServer.prompt("", false);
        });
        server.route("User", "RankList", call -> {
            List<JsonObject> ranked = new ArrayList<>();
            for (JsonObject user : sortedUsers())
                if (genderMatches(call, user) && (call.user == null || !blacklisted(idOf(user), idOf(call.user))))
                    ranked.add(user);
            // Most visitors in the period (type day: today; week: the last 7 days) first, then most fans.
            int since = day("week".equals(call.param("type")) ? 6 : 0);
            ranked.sort(Comparator.comparingLong((JsonObject user) -> -visitorsSince(idOf(user), since))
                    .thenComparingInt(user -> -fansOf(idOf(user)).size()));
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject user : ranked)
                rows.add(person(call.user, user));
            JsonObject reply = page(call, rows);
            if (reply.get("value").isJsonObject())
                reply.getAsJsonObject("value").addProperty("is_show_top_icon", "1");
            return reply;
        });
    }

    // Helpers.

    private interface UserHandler {
        JsonObject handle(JsonObject me, ForumServer.Call call);
    }

    /** A route for logged-in users only. */
    private void user(String c, String a, UserHandler handler) {
        server.route(c, a, call -> call.user == null
                ? ForumServer.envelope("fail_user_mustlogin", "请先登录") : handler.handle(call.user, call));
    }

    /** Follows, and leaves the followed a "new follower" notice (ForumServer.notices), one per follower. */
    private void follow(String userId, String otherId) {
        set(following, userId).add(otherId);
        List<JsonObject> notices = server.notices.get(otherId);
        if (notices != null)
            notices.removeIf(n -> "attention".equals(str(n, "kind", "")) && userId.equals(str(n, "from_user_id", "")));
        JsonObject notice = new JsonObject();
        notice.addProperty("from_user_id", userId);
        server.notice(otherId, "attention", notice);
    }

    /** Makes the two friends (in the server's one store) and drops a request between them. */
    void befriend(String userId, String otherId) {
        server.befriend(userId, otherId);
        for (String[] pair : new String[][]{{userId, otherId}, {otherId, userId}}) {
            Map<String, String> waiting = friendRequests.get(pair[0]);
            if (waiting != null)
                waiting.remove(pair[1]);
        }
    }

    /** A user other than me, or null. */
    private JsonObject other(JsonObject me, String id) {
        return id.equals(idOf(me)) ? null : server.users.get(id);
    }

    private List<String> fansOf(String id) {
        List<String> fans = new ArrayList<>();
        for (JsonObject user : sortedUsers())
            if (follows(idOf(user), id))
                fans.add(idOf(user));
        return fans;
    }

    private List<JsonObject> sortedUsers() {
        List<JsonObject> users = new ArrayList<>(server.users.values());
        users.sort(Comparator.comparingInt(user -> Integer.parseInt(idOf(user))));
        return users;
    }

    /**
     * The rows of these users (ids oldest first), newest first, filtered by gender and by a search_keyword in the name
     * or memo name.
     */
    private List<JsonObject> rows(JsonObject me, ForumServer.Call call, java.util.Collection<String> ids) {
        List<JsonObject> rows = new ArrayList<>();
        String keyword = call.param("search_keyword").trim();
        for (String id : new ArrayList<>(ids)) {
            JsonObject user = server.users.get(id);
            if (user == null || !genderMatches(call, user))
                continue;
            JsonObject row = person(me, user);
            if (row.get("name").getAsString().contains(keyword) || row.get("auto_name").getAsString().contains(keyword))
                rows.add(row);
        }
        Collections.reverse(rows);
        return rows;
    }

    /** One page of rows: page_params is the offset; past the end, or nothing at all, the app gets no infos. */
    private static JsonObject page(ForumServer.Call call, List<JsonObject> rows) {
        int offset;
        try {
            offset = call.param("page_params").isEmpty() ? 0 : Integer.parseInt(call.param("page_params"));
        } catch (NumberFormatException e) {
            return ForumServer.toast("分页参数无效");
        }
        if (rows.isEmpty() && offset == 0)
            return ForumServer.envelope("success_list_info_empty", "暂无数据");
        if (offset >= rows.size())
            return ForumServer.envelope("success_list_page_end", "没有更多了");
        JsonObject page = new JsonObject();
        JsonArray infos = new JsonArray();
        int end = Math.min(rows.size(), offset + PAGE_SIZE);
        rows.subList(offset, end).forEach(infos::add);
        page.add("infos", infos);
        page.addProperty("next_page_params", String.valueOf(end));
        return ForumServer.data(page);
    }

    private static boolean hasLabel(JsonObject user, String label) {
        if (user.has("labels"))
            for (JsonElement each : user.getAsJsonArray("labels"))
                if (label.equals(each.getAsString()))
                    return true;
        return false;
    }

    private static boolean genderMatches(ForumServer.Call call, JsonObject user) {
        return call.param("gender").isEmpty() || call.param("gender").equals(str(user, "gender", ""));
    }

    private static double[] coordinates(ForumServer.Call call) {
        try {
            double lng = Double.parseDouble(call.param("longitude"));
            double lat = Double.parseDouble(call.param("latitude"));
            if (Math.abs(lat) > 90 || Math.abs(lng) > 180 || (lat == 0 && lng == 0))
                return null;
            return new double[]{lng, lat};
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /** Great-circle distance in meters between two {longitude, latitude} points. */
    private static double distance(double[] a, double[] b) {
        double lat1 = Math.toRadians(a[1]), lat2 = Math.toRadians(b[1]);
        double dLat = lat2 - lat1, dLng = Math.toRadians(b[0] - a[0]);
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(lat1) * Math.cos(lat2) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * 6371000 * Math.asin(Math.sqrt(h));
    }

    private static String distanceText(double meters) {
        return meters < 1000 ? Math.round(meters) + "m" : String.format(java.util.Locale.ROOT, "%.2fkm", meters / 1000);
    }

    private static String age(String birth) {
        if (birth.length() < 10)
            return "0";
        Calendar now = Calendar.getInstance();
        int years = now.get(Calendar.YEAR) - Integer.parseInt(birth.substring(0, 4));
        if ((now.get(Calendar.MONTH) + 1) * 100 + now.get(Calendar.DAY_OF_MONTH) < Integer.parseInt(birth.substring(5, 7)) * 100 + Integer.parseInt(birth.substring(8, 10)))
            years--;
        return String.valueOf(years);
    }

    /** The day (yyyymmdd) so many days before today. */
    private static int day(int daysBefore) {
        Calendar now = Calendar.getInstance();
        now.add(Calendar.DAY_OF_MONTH, -daysBefore);
        return now.get(Calendar.YEAR) * 10000 + (now.get(Calendar.MONTH) + 1) * 100 + now.get(Calendar.DAY_OF_MONTH);
    }

    private static Set<String> set(Map<String, Set<String>> map, String id) {
        return map.computeIfAbsent(id, k -> Collections.synchronizedSet(new LinkedHashSet<>()));
    }

    private static String idOf(JsonObject user) {
        return user.get("id").getAsString();
    }

    private static String str(JsonObject user, String key, String fallback) {
        return user.has(key) && !user.get(key).isJsonNull() ? user.get(key).getAsString() : fallback;
    }

    private static String flag(boolean on) {
        return on ? "1" : "0";
    }
}

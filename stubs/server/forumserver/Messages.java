// Stand-in server: notifications and the messages tab (jobs 22 and 23): the notice lists of the messages tab (microblog
// @/likes/comments, followers, friend requests, gifts, system), their unread counts, their clearing, accepting a friend request, the
// private-chat gate (the contacts, User/FriendList, are People's). Notices live in ForumServer.notices (other areas
// leave them with ForumServer.notice); an unread list marks what it hands out as read. The forum's users are the IM
// service's users "user_<id>" with their im_jiguang_password, as the real server registers them.
package forumserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.UUID;
import java.util.function.Function;
import java.util.function.Predicate;

import cn.jpush.im.android.api.JMessageClient;

final class Messages {
    private static final int PAGE = 20;

    private Messages() {
    }

    static void register(ForumServer server) {
        seed(server);
        server.route("QuanZi", "NoticeList", call -> list(server, call, "quanzi",
                n -> call.param("operation_type").isEmpty() || call.param("operation_type").equals(str(n, "operation_type")),
                n -> quanziNotice(server, n)));
        server.route("QuanZi", "NoticeDelete", call -> clear(server, call, "quanzi",
                n -> call.param("operation_type").isEmpty() || call.param("operation_type").equals(str(n, "operation_type"))));
        // New followers (People leaves these notices), as rows of the people area with its follow flags.
        server.route("User", "AttentionNoticeList", call -> list(server, call, "attention", n -> true,
                n -> server.users.containsKey(str(n, "from_user_id"))
                        ? People.of(server).person(call.user, server.users.get(str(n, "from_user_id"))) : new JsonObject()));
        server.route("User", "AttentionNoticeDelete", call -> call.user != null
                && noticesOf(server, call.user.get("id").getAsString(), "attention").isEmpty()
                ? ForumServer.toast("没有可以清空的消息") : clear(server, call, "attention", n -> true));
        server.route("User", "FriendNoticeList", call -> list(server, call, "friend", n -> true, n -> {
            JsonObject info = person(server, server.users.get(str(n, "from_user_id")), call.user);
            info.addProperty("notice_id", str(n, "notice_id"));
            info.addProperty("notice_type", str(n, "notice_type"));
            info.addProperty("notice_describe", str(n, "notice_describe"));
            return info;
        }));
        server.route("User", "FriendVerifySuccess", call -> {
            if (call.user == null)
                return mustLogin();
            String me = call.user.get("id").getAsString();
            JsonObject request = null;
            for (JsonObject n : noticesOf(server, me, "friend"))
                if (str(n, "notice_id").equals(call.param("notice_id")) && "friend_add_verify_apply".equals(str(n, "notice_type")))
                    request = n;
            if (request == null)
                return ForumServer.toast("该好友申请不存在");
            String from = str(request, "from_user_id");
            if (!server.areFriends(me, from)) {
                People.of(server).befriend(me, from);
                JsonObject accepted = new JsonObject();
                accepted.addProperty("notice_type", "friend_add_verify_success");
                accepted.addProperty("from_user_id", me);
                accepted.addProperty("notice_describe", "同意了你的好友申请");
                server.notice(from, "friend", accepted);
            }
            return ForumServer.prompt("已添加为好友", true);
        });
        server.route("User", "FriendNoticeDelete", call -> clear(server, call, "friend", n -> true));
        server.route("User", "GiftNoticeList", call -> list(server, call, "gift", n -> true, n -> {
            JsonObject info = person(server, server.users.get(str(n, "from_user_id")), call.user);
            info.addProperty("notice_type", str(n, "notice_type"));
            info.addProperty("notice_content", str(n, "notice_content"));
            info.addProperty("notice_time", str(n, "insert_time"));
            info.addProperty("quanzi_main_id", str(n, "quanzi_main_id"));
            return info;
        }));
        server.route("User", "GiftNoticeDelete", call -> clear(server, call, "gift", n -> true));
        server.route("User", "SystemNoticeList", call -> list(server, call, "system", n -> true, n -> systemNotice(server, n)));
        server.route("User", "SystemNoticeDelete", call -> clear(server, call, "system", n -> true));
        // The unread counts of the messages tab's entries, per kind: what the caller's lists have not handed out yet.
        server.route("User", "UnreadMessageNum", call -> {
            if (call.user == null)
                return mustLogin();
            String me = call.user.get("id").getAsString();
            JsonObject num = new JsonObject();
            int quanzi = 0;
            for (String[] count : new String[][]{{"quanzi_praise_insert_total_num", "quanzi_praise_insert"},
                    {"quanzi_comment_insert_total_num", "quanzi_comment_insert"}, {"quanzi_atuser_total_num", "quanzi_atuser_insert"}}) {
                int unread = unread(server, me, "quanzi", count[1]);
                num.addProperty(count[0], unread);
                quanzi += unread;
            }
            num.addProperty("quanzi_total_num", quanzi);
            for (String kind : new String[]{"system", "gift", "friend", "attention"})
                num.addProperty(kind + "_total_num", unread(server, me, kind, null));
            JsonObject value = new JsonObject();
            value.add("unread_message_num", num);
            return ForumServer.data(value);
        });
        server.route("User", "ChatPrivateCheck", call -> {
            if (call.user == null)
                return mustLogin();
            JsonObject target = server.users.get(call.param("user_id"));
            if (target == null)
                return ForumServer.toast("该用户不存在");
            String me = call.user.get("id").getAsString();
            String serviceId = server.serviceUserId();
            JsonObject check = new JsonObject();
            if (me.equals(str(target, "id"))) {
                check.addProperty("private_chat_check_status", -1);
                check.addProperty("private_chat_check_message", "不能和自己私聊");
            } else if (!serviceId.equals(str(target, "id")) && (People.of(server).blacklisted(me, str(target, "id"))
                    || People.of(server).blacklisted(str(target, "id"), me))) {
                check.addProperty("private_chat_check_status", -1);
                check.addProperty("private_chat_check_message", "你们之间有黑名单关系，无法私聊");
            } else if (!serviceId.equals(str(target, "id")) && !str(target, "private_chat_status").isEmpty()
                    && !"1".equals(str(target, "private_chat_status")) && !server.areFriends(me, str(target, "id"))) {
                check.addProperty("private_chat_check_status", -2);
                check.addProperty("private_chat_check_message", "对方只接受好友的私聊，加为好友后再聊吧");
            } else {
                check.addProperty("private_chat_check_status", 1);
                check.addProperty("private_chat_check_message", "");
            }
            return ForumServer.data(check);
        });
    }

    /** The user's IM account, made as the real server makes it: "user_<id>" with an im_jiguang_password and the name. */
    static void registerImUser(JsonObject user) {
        if (!user.has("im_jiguang_password"))
            user.addProperty("im_jiguang_password", UUID.randomUUID().toString().substring(0, 12));
        JMessageClient.registerUser("user_" + user.get("id").getAsString(), user.get("im_jiguang_password").getAsString(),
                user.has("name") ? user.get("name").getAsString() : null);
    }

    /**
     * User 1, whose account the start command uses, has a notice of each kind (the follower notice is People's, from
     * its seed follow); the people area keeps the friends, none at the start.
     */
    private static void seed(ForumServer server) {
        JsonObject n = new JsonObject();
        n.addProperty("notice_type", "comment_add");
        n.addProperty("operation_type", "quanzi_comment_insert");
        n.addProperty("from_user_id", "2");
        n.addProperty("content", "周末一起去爬山吗？");
        server.notice("1", "quanzi", n);
        n = new JsonObject();
        n.addProperty("notice_type", "praise_add");
        n.addProperty("operation_type", "quanzi_praise_insert");
        n.addProperty("from_user_id", "3");
        server.notice("1", "quanzi", n);
        n = new JsonObject();
        n.addProperty("notice_type", "gift_presented_user");
        n.addProperty("from_user_id", "2");
        n.addProperty("notice_content", "送给你 1 朵玫瑰");
        server.notice("1", "gift", n);
        n = new JsonObject();
        n.addProperty("notice_type", "text");
        n.addProperty("content", "欢迎来到论坛，文明发言，友善交流。");
        server.notice("1", "system", n);
    }

    /** One page of the caller's notices of a kind, newest first; the unread list marks what it hands out as read. */
    private static JsonObject list(ForumServer server, ForumServer.Call call, String kind, Predicate<JsonObject> filter,
                                   Function<JsonObject, JsonObject> render) {
        if (call.user == null)
            return mustLogin();
        boolean read = "1".equals(call.param("is_read"));
        long before = call.param("page_params").isEmpty() ? Long.MAX_VALUE : Long.parseLong(call.param("page_params"));
        List<JsonObject> page = new ArrayList<>();
        List<JsonObject> all = noticesOf(server, call.user.get("id").getAsString(), kind);
        for (int i = all.size() - 1; i >= 0 && page.size() < PAGE; i--) {
            JsonObject n = all.get(i);
            if (n.get("read").getAsBoolean() == read && Long.parseLong(str(n, "notice_id")) < before && filter.test(n))
                page.add(n);
        }
        List<JsonObject> infos = new ArrayList<>();
        for (JsonObject n : page) {
            infos.add(render.apply(n));
            n.addProperty("read", true);
        }
        return page(infos, page.isEmpty() ? "" : str(page.get(page.size() - 1), "notice_id"));
    }

    /** infos and the cursor of the next page; no infos (null) ends the paging. */
    private static JsonObject page(List<JsonObject> infos, String next) {
        JsonObject value = new JsonObject();
        if (!infos.isEmpty()) {
            JsonArray array = new JsonArray();
            infos.forEach(array::add);
            value.add("infos", array);
            value.addProperty("next_page_params", next);
        }
        return ForumServer.data(value);
    }

    private static JsonObject clear(ForumServer server, ForumServer.Call call, String kind, Predicate<JsonObject> filter) {
        if (call.user == null)
            return mustLogin();
        List<JsonObject> all = server.notices.get(call.user.get("id").getAsString());
        if (all != null)
            all.removeIf(n -> kind.equals(str(n, "kind")) && filter.test(n));
        return ForumServer.prompt("消息已清空", false);
    }

    private static List<JsonObject> noticesOf(ForumServer server, String userId, String kind) {
        List<JsonObject> mine = new ArrayList<>();
        List<JsonObject> all = server.notices.get(userId);
        if (all != null)
            synchronized (all) {
                for (JsonObject n : all)
                    if (kind.equals(str(n, "kind")))
                        mine.add(n);
            }
        return mine;
    }

    /** The user's unread notices of a kind; operation, when given, picks the microblog ones by their operation_type. */
    private static int unread(ForumServer server, String userId, String kind, String operation) {
        int unread = 0;
        for (JsonObject n : noticesOf(server, userId, kind))
            if (!n.get("read").getAsBoolean() && (operation == null || operation.equals(str(n, "operation_type"))))
                unread++;
        return unread;
    }

    private static JsonObject quanziNotice(ForumServer server, JsonObject n) {
        JsonObject info = new JsonObject();
        for (String field : new String[]{"notice_type", "main_id", "main_image_url", "content", "insert_time"})
            info.addProperty(field, str(n, field));
        fromUser(info, server.users.get(str(n, "from_user_id")));
        JsonObject to = server.users.get(str(n, "to_user_id"));
        if (to != null) {
            info.addProperty("to_user_id", str(to, "id"));
            info.addProperty("to_user_name", str(to, "name"));
            info.addProperty("to_user_auto_name", str(to, "name"));
            info.addProperty("to_user_head_portrait", str(to, "head_portrait"));
        }
        return info;
    }

    private static JsonObject systemNotice(ForumServer server, JsonObject n) {
        JsonObject info = new JsonObject();
        for (String field : new String[]{"notice_type", "content", "insert_time", "url", "activity_id", "category_id",
                "topic_name", "user_id", "main_id"})
            info.addProperty(field, str(n, field));
        JsonObject from = server.users.get(str(n, "from_user_id"));
        if (from == null) {
            info.addProperty("from_user_id", 0);
            info.addProperty("from_user_name", "系统通知");
        } else {
            fromUser(info, from);
            info.addProperty("from_user_id", Integer.parseInt(str(from, "id")));
        }
        return info;
    }

    private static void fromUser(JsonObject info, JsonObject from) {
        if (from == null)
            return;
        info.addProperty("from_user_id", str(from, "id"));
        info.addProperty("from_user_name", str(from, "name"));
        info.addProperty("from_user_auto_name", str(from, "name"));
        info.addProperty("from_user_head_portrait", str(from, "head_portrait"));
        info.addProperty("from_user_gender", str(from, "gender"));
        info.addProperty("from_user_age", age(from));
    }

    /** A user as a list row (PersonData), seen by viewer. */
    static JsonObject person(ForumServer server, JsonObject user, JsonObject viewer) {
        JsonObject person = new JsonObject();
        if (user == null)
            return person;
        person.addProperty("id", str(user, "id"));
        person.addProperty("name", str(user, "name"));
        person.addProperty("auto_name", str(user, "name"));
        person.addProperty("head_portrait", str(user, "head_portrait"));
        person.addProperty("gender", str(user, "gender"));
        person.addProperty("age", age(user));
        person.addProperty("honor", str(user, "self_introduction"));
        person.addProperty("is_already_friend",
                viewer != null && server.areFriends(str(viewer, "id"), str(user, "id")) ? "1" : "0");
        return person;
    }

    /** Whole years since birth_time ("yyyy-MM-dd"); "0" when it is not filled in. */
    private static String age(JsonObject user) {
        String birth = str(user, "birth_time");
        if (birth.length() < 10)
            return "0";
        Calendar now = Calendar.getInstance();
        int years = now.get(Calendar.YEAR) - Integer.parseInt(birth.substring(0, 4));
        int monthDay = (now.get(Calendar.MONTH) + 1) * 100 + now.get(Calendar.DAY_OF_MONTH);
        if (monthDay < Integer.parseInt(birth.substring(5, 7)) * 100 + Integer.parseInt(birth.substring(8, 10)))
            years--;
        return String.valueOf(years);
    }

    private static JsonObject mustLogin() {
        return ForumServer.envelope("fail_user_mustlogin", "请先登录");
    }

    private static String str(JsonObject o, String field) {
        return o != null && o.has(field) && !o.get(field).isJsonNull() ? o.get(field).getAsString() : "";
    }
}

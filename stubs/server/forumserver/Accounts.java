// Stand-in server: accounts (jobs 1-6 and 26): log-in, the logged-in user and the global setting;
// register, password reset and phone binding by SMS code; the required profile and the recommended
// users, whose follow flags come from the server's one store of relations (ForumServer.related), which
// People keeps; the settings of the account, privacy and notices.
package forumserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.Calendar;
import java.util.Random;
import java.util.UUID;

final class Accounts {
    private static final Random RANDOM = new Random();

    private Accounts() {
    }

    static void register(ForumServer server) {
        server.route("User", "Login", call -> {
            JsonObject user = findByPhone(server, call.param("user"));
            if (user == null)
                return ForumServer.toast("该手机号尚未注册");
            if (!user.get("password").getAsString().equals(call.param("password")))
                return ForumServer.envelope("fail_login_password_error", "密码错误，请重新输入");
            return ForumServer.data(loggedIn(server, user));
        });
        server.route("User", "LoginInfo", call -> call.user == null
                ? ForumServer.envelope("fail_user_loginkeyerror", "登录已过期，请重新登录")
                : ForumServer.data(People.of(server).counts(server.publicUser(call.user))));
        server.route("Other", "GlobalSetting", call -> ForumServer.data(server.globalSetting(call.user)));
        server.route("User", "AuthThirdPartyLogin", call -> {
            String authKey = "auth_" + call.param("third_party") + "_id";
            // QQ and Weibo have no union id; the platform's open id names the account then.
            String uniqueId = call.param("unique_id").isEmpty() ? call.param("open_id") : call.param("unique_id");
            JsonObject user = findByAuth(server, authKey, uniqueId);
            if (user == null) {
                user = new JsonObject();
                user.addProperty("id", server.newId());
                user.addProperty("name", call.param("nick_name"));
                user.addProperty("head_portrait", call.param("head_portrait"));
                user.addProperty("gender", call.param("gender"));
                user.addProperty("password", UUID.randomUUID().toString());
                user.addProperty("auth_phone_num", "");
                user.addProperty("is_lack_required_data", "1");
                user.addProperty(authKey, uniqueId);
                settingDefaults(user);
                server.users.put(user.get("id").getAsString(), user);
            }
            user.addProperty("auth_" + call.param("third_party") + "_status", "1");
            return ForumServer.data(loggedIn(server, user));
        });

        for (JsonObject user : server.users.values())
            settingDefaults(user);
        registerBySms(server);
        phoneBinding(server);
        profileAndFollows(server);
        settings(server);
    }

    // Register (J3) and password reset (J4): check the phone and password, send a code, then use it.

    private static void registerBySms(ForumServer server) {
        server.route("User", "RegisterCheckPhonePassword", call -> {
            String phone = call.param("phone_num");
            if (!isPhone(phone))
                return ForumServer.toast("请输入正确的手机号");
            if (findByPhone(server, phone) != null)
                return phoneExisted(phone, "该手机号已注册，请直接登录");
            String wrong = passwordError(server, call.param("password"));
            return wrong != null ? ForumServer.toast(wrong) : ForumServer.prompt("", false);
        });
        server.route("User", "RegisterSmsYzm", call -> {
            String phone = call.param("phone_num");
            if (!isPhone(phone) || findByPhone(server, phone) != null)
                return ForumServer.toast("该手机号不能注册");
            return sendCode(server, phone);
        });
        server.route("User", "RegisterInfo", call -> {
            String phone = call.param("phone_num");
            if (findByPhone(server, phone) != null)
                return phoneExisted(phone, "该手机号已注册，请直接登录");
            String wrong = passwordError(server, call.param("password"));
            if (wrong != null)
                return ForumServer.toast(wrong);
            if (!useCode(server, phone, call.param("sms_yzm")))
                return ForumServer.toast("验证码错误");
            JsonObject user = new JsonObject();
            user.addProperty("id", server.newId());
            user.addProperty("phone", phone);
            user.addProperty("password", call.param("password"));
            user.addProperty("name", "");
            user.addProperty("gender", "");
            user.addProperty("head_portrait", "");
            user.addProperty("auth_phone_num", masked(phone));
            user.addProperty("is_lack_required_data", "1");
            user.addProperty("im_jiguang_password", UUID.randomUUID().toString().substring(0, 8));
            user.addProperty("data_completion_percent", 10);
            user.add("labels", new JsonArray());
            user.addProperty("self_introduction", "");
            user.addProperty("birth_time", "");
            user.addProperty("area", "");
            settingDefaults(user);
            server.users.put(user.get("id").getAsString(), user);
            return ForumServer.data(loggedIn(server, user));
        });

        server.route("User", "FindPwdCheckPhonePassword", call -> {
            if (findByPhone(server, call.param("phone_num")) == null)
                return ForumServer.toast("该手机号尚未注册");
            String wrong = passwordError(server, call.param("password"));
            return wrong != null ? ForumServer.toast(wrong) : ForumServer.prompt("", false);
        });
        server.route("User", "FindPwdSmsYzm", call -> findByPhone(server, call.param("phone_num")) == null
                ? ForumServer.toast("该手机号尚未注册")
                : sendCode(server, call.param("phone_num")));
        server.route("User", "FindPwdReset", call -> {
            JsonObject user = findByPhone(server, call.param("phone_num"));
            if (user == null)
                return ForumServer.toast("该手机号尚未注册");
            String wrong = passwordError(server, call.param("password"));
            if (wrong != null)
                return ForumServer.toast(wrong);
            if (!useCode(server, call.param("phone_num"), call.param("sms_yzm")))
                return ForumServer.toast("验证码错误");
            user.addProperty("password", call.param("password"));
            return ForumServer.data(loggedIn(server, user));
        });
    }

    // Bind a phone to an account without one, or change it (J5).

    private static void phoneBinding(ForumServer server) {
        server.route("User", "AuthPhoneCheck", call -> loggedInOnly(call, user -> {
            String phone = call.param("new_phone_num");
            if (!isPhone(phone))
                return ForumServer.toast("请输入正确的手机号");
            if (findByPhone(server, phone) != null)
                return phoneExisted(phone, "对不起，该手机号已被其他用户绑定");
            return ForumServer.prompt("", false);
        }));
        server.route("User", "AuthPhoneSmsYzm", call -> loggedInOnly(call, user -> {
            String phone = call.param("new_phone_num");
            if (!isPhone(phone) || findByPhone(server, phone) != null)
                return ForumServer.toast("该手机号不能绑定");
            return sendCode(server, phone);
        }));
        server.route("User", "AuthPhoneEdit", call -> loggedInOnly(call, user -> {
            String phone = call.param("new_phone_num");
            String old = user.has("phone") ? user.get("phone").getAsString() : "";
            if (!masked(old).equals(call.param("old_phone_num")))
                return ForumServer.toast("原手机号不正确");
            if (findByPhone(server, phone) != null)
                return phoneExisted(phone, "对不起，该手机号已被其他用户绑定");
            if (!useCode(server, phone, call.param("sms_yzm")))
                return ForumServer.toast("验证码错误");
            user.addProperty("phone", phone);
            user.addProperty("auth_phone_num", masked(phone));
            return ForumServer.prompt(old.isEmpty() ? "绑定手机成功！" : "修改手机号成功！", true);
        }));
    }

    // The required profile after registering, and the users recommended to follow (J3).

    private static void profileAndFollows(ForumServer server) {
        server.route("User", "UpdateImportant", call -> loggedInOnly(call, user -> {
            JsonObject nameFormat = server.seed.getAsJsonObject("global_setting").getAsJsonObject("user")
                    .getAsJsonObject("name_format");
            String name = call.param("name").trim();
            int length = Profile.nameLength(name);
            if (length < nameFormat.get("min_length").getAsInt() || length > nameFormat.get("max_length").getAsInt())
                return ForumServer.toast("昵称长度不符合要求");
            if (!"1".equals(call.param("gender")) && !"2".equals(call.param("gender")))
                return ForumServer.toast("请选择性别");
            java.util.Date birth = Profile.parseDate(call.param("birth_time"));
            if (birth == null)
                return ForumServer.toast("请选择生日");
            user.addProperty("name", name);
            user.addProperty("gender", call.param("gender"));
            user.addProperty("birth_time", new java.text.SimpleDateFormat("yyyy-MM-dd").format(birth));
            user.addProperty("is_lack_required_data", "0");
            return ForumServer.prompt("保存成功", false);
        }));
        server.route("User", "Recommendlist", call -> loggedInOnly(call, me -> {
            JsonArray infos = new JsonArray();
            for (JsonObject user : server.users.values())
                if (user != me && (call.param("gender").isEmpty() || call.param("gender").equals(string(user, "gender"))))
                    infos.add(person(server, me, user));
            return list(infos);
        }));
    }

    // Account, privacy, notice and push settings (J26).

    private static void settings(ForumServer server) {
        server.route("User", "UpdatePassword", call -> loggedInOnly(call, user -> {
            if (!string(user, "password").equals(call.param("old_password")))
                return ForumServer.toast("原密码错误");
            String wrong = passwordError(server, call.param("new_password"));
            if (wrong != null)
                return ForumServer.toast(wrong);
            user.addProperty("password", call.param("new_password"));
            return ForumServer.data(server.publicUser(user));
        }));
        server.route("User", "AuthThirdPartyAdd", call -> loggedInOnly(call, user -> {
            String party = call.param("third_party");
            if (!party.matches("qq|wechat|weibo"))
                return ForumServer.toast("不支持的第三方账号");
            String uniqueId = call.param("unique_id").isEmpty() ? call.param("open_id") : call.param("unique_id");
            JsonObject owner = findByAuth(server, "auth_" + party + "_id", uniqueId);
            if (owner != null && owner != user)
                return ForumServer.toast("该账号已绑定其他用户");
            user.addProperty("auth_" + party + "_id", uniqueId);
            user.addProperty("auth_" + party + "_status", "1");
            return ForumServer.prompt("绑定成功", true);
        }));
        server.route("User", "AuthThirdPartyDelete", call -> loggedInOnly(call, user -> {
            String party = call.param("third_party");
            if (!party.matches("qq|wechat|weibo|all"))
                return ForumServer.toast("不支持的第三方账号");
            for (String each : new String[]{"qq", "wechat", "weibo"})
                if (party.equals("all") || party.equals(each)) {
                    user.remove("auth_" + each + "_id");
                    user.addProperty("auth_" + each + "_status", "0");
                }
            return ForumServer.prompt("已解除绑定", true);
        }));
        server.route("User", "UpdateAddFriendVerifyType", call -> setting(call, "add_friend_verify_type", "num", "1|2|3", false));
        server.route("User", "UpdateFindUserMapCoordinateStatus", call -> setting(call, "find_user_map_coordinate_status", "num", "0|1", false));
        server.route("User", "UpdateFindUserPhoneStatus", call -> setting(call, "find_user_phone_status", "num", "0|1", false));
        server.route("User", "UpdatePrivateChatStatus", call -> setting(call, "private_chat_status", "private_chat_status", "1|2|3|4", true));
        server.route("User", "updatenoticeremindstatus", call -> call.param("type").matches("sound|vibrate")
                ? setting(call, "notice_remind_" + call.param("type") + "_status", "status", "0|1", true)
                : ForumServer.toast("未知的提醒方式"));
        server.route("User", "updateappnoticereceivestatus", call -> call.param("type").matches(PUSH_TYPES)
                ? setting(call, "app_notice_receive_" + call.param("type") + "_status", "num", "0|1", false)
                : ForumServer.toast("未知的通知类型"));
        server.route("User", "updateinfo", call -> "anonymityreadstatus".equals(call.param("i"))
                ? setting(call, "anonymity_read_status", "anonymity_read_status", "1|2", true)
                : ForumServer.toast("未知的资料项"));
    }

    // Helpers.

    private static final String PUSH_TYPES = "visitor|friend|attention|gift_presented|system_notice|quanzi_praise_insert"
            + "|quanzi_atuser_insert|quanzi_comment_insert|invite_activity_friend_remind";

    /** The notice, chat and reading settings an account starts with, where it has none yet. */
    private static void settingDefaults(JsonObject user) {
        for (String type : PUSH_TYPES.split("\\|"))
            if (!user.has("app_notice_receive_" + type + "_status"))
                user.addProperty("app_notice_receive_" + type + "_status", "1");
        for (String field : new String[]{"notice_remind_sound_status", "notice_remind_vibrate_status", "private_chat_status"})
            if (!user.has(field))
                user.addProperty(field, 1);
        if (!user.has("anonymity_read_status"))
            user.addProperty("anonymity_read_status", 2);
    }

    static JsonObject findByPhone(ForumServer server, String phone) {
        for (JsonObject user : server.users.values())
            if (user.has("phone") && user.get("phone").getAsString().equals(phone))
                return user;
        return null;
    }

    private static JsonObject findByAuth(ForumServer server, String authKey, String uniqueId) {
        for (JsonObject user : server.users.values())
            if (user.has(authKey) && user.get(authKey).getAsString().equals(uniqueId))
                return user;
        return null;
    }

    /** Opens a session for the user and answers with the user and its new login_key. */
    static JsonObject loggedIn(ForumServer server, JsonObject user) {
        server.loginKeyOf(user.get("id").getAsString());
        return server.publicUser(user);
    }

    /** Runs the handler for the logged-in user; without one the app is told to log in again. */
    private static JsonObject loggedInOnly(ForumServer.Call call, java.util.function.Function<JsonObject, JsonObject> handler) {
        return call.user == null ? ForumServer.envelope("fail_user_mustlogin", "请先登录") : handler.apply(call.user);
    }

    /** The phone as the app is told it and sends it back: 138****0001. */
    private static String masked(String phone) {
        return phone.length() < 7 ? phone : phone.substring(0, 3) + "****" + phone.substring(phone.length() - 4);
    }

    private static boolean isPhone(String phone) {
        return phone.matches("1\\d{10}");
    }

    private static JsonObject phoneExisted(String phone, String message) {
        JsonObject reply = ForumServer.envelope("fail_phone_existed", message);
        JsonObject params = new JsonObject();
        params.addProperty("phone", phone.substring(0, 3) + "****" + phone.substring(7));
        reply.add("params", params);
        return reply;
    }

    /** The reason the password breaks the site's password format, or null when it fits. */
    private static String passwordError(ForumServer server, String password) {
        JsonObject format = server.seed.getAsJsonObject("global_setting").getAsJsonObject("user")
                .getAsJsonObject("password_format");
        int min = format.get("min_length").getAsInt(), max = format.get("max_length").getAsInt();
        return password.length() < min || password.length() > max ? "请输入" + min + "-" + max + "位密码" : null;
    }

    /** Issues a new code to the phone, as an SMS would, and keeps it in server.smsCodes. */
    private static JsonObject sendCode(ForumServer server, String phone) {
        int length = Integer.parseInt(server.seed.getAsJsonObject("global_setting").getAsJsonObject("smsyzm")
                .get("length").getAsString());
        StringBuilder code = new StringBuilder();
        for (int i = 0; i < length; i++)
            code.append(RANDOM.nextInt(10));
        server.smsCodes.put(phone, code.toString());
        return ForumServer.prompt("验证码已发送", true);
    }

    /** True when the code is the last one sent to the phone; a code is good for one use. */
    private static boolean useCode(ForumServer server, String phone, String code) {
        return !code.isEmpty() && server.smsCodes.remove(phone, code);
    }

    /** Stores one setting of the logged-in user, when the value is one of the allowed ones. */
    private static JsonObject setting(ForumServer.Call call, String field, String param, String allowed, boolean number) {
        return loggedInOnly(call, user -> {
            String value = call.param(param);
            if (!value.matches(allowed))
                return ForumServer.toast("设置的值无效");
            if (number)
                user.addProperty(field, Integer.parseInt(value));
            else
                user.addProperty(field, value);
            return ForumServer.prompt("设置成功", false);
        });
    }

    /** One page holding every row; an empty list is told as such, and the app shows its empty view. */
    private static JsonObject list(JsonArray infos) {
        if (infos.size() == 0)
            return ForumServer.envelope("success_list_info_empty", "暂无数据");
        JsonObject page = new JsonObject();
        page.add("infos", infos);
        page.addProperty("next_page_params", "");
        return ForumServer.data(page);
    }

    /** Another user as a row of a people list (PersonData), seen by me. */
    private static JsonObject person(ForumServer server, JsonObject me, JsonObject user) {
        String id = string(user, "id");
        JsonObject row = new JsonObject();
        row.addProperty("id", id);
        row.addProperty("name", string(user, "name"));
        row.addProperty("auto_name", string(user, "name"));
        row.addProperty("head_portrait", string(user, "head_portrait"));
        row.addProperty("gender", string(user, "gender"));
        row.addProperty("age", age(string(user, "birth_time")));
        row.addProperty("self_introduction", string(user, "self_introduction"));
        String myId = string(me, "id");
        row.addProperty("is_already_attention", server.related("follow", myId).contains(id) ? "1" : "0");
        row.addProperty("is_already_quanzi_add_remind", server.related("remind", myId).contains(id) ? "1" : "0");
        row.addProperty("is_black_all", server.related("black", myId).contains(id) ? "1" : "0");
        return row;
    }

    private static String age(String birthTime) {
        if (!birthTime.matches("\\d{4}-.*"))
            return "0";
        return String.valueOf(Calendar.getInstance().get(Calendar.YEAR) - Integer.parseInt(birthTime.substring(0, 4)));
    }

    private static String string(JsonObject object, String field) {
        return object.has(field) && !object.get(field).isJsonNull() ? object.get(field).getAsString() : "";
    }
}

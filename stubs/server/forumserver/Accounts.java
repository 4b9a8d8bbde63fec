// Stand-in server: log-in, the logged-in user and the global setting (jobs 1 and 2).
package forumserver;

import com.google.gson.JsonObject;

import java.util.UUID;

final class Accounts {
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
                : ForumServer.data(server.publicUser(call.user)));
        server.route("Other", "GlobalSetting", call -> ForumServer.data(server.globalSetting(call.user)));
        server.route("User", "AuthThirdPartyLogin", call -> {
            String authKey = "auth_" + call.param("third_party") + "_id";
            // QQ and Weibo have no union id; the platform's open id names the account then.
            String uniqueId = call.param("unique_id").isEmpty() ? call.param("open_id") : call.param("unique_id");
            JsonObject user = null;
            for (JsonObject candidate : server.users.values())
                if (candidate.has(authKey) && candidate.get(authKey).getAsString().equals(uniqueId))
                    user = candidate;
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
                server.users.put(user.get("id").getAsString(), user);
            }
            user.addProperty("auth_" + call.param("third_party") + "_status", "1");
            return ForumServer.data(loggedIn(server, user));
        });
    }

    static JsonObject findByPhone(ForumServer server, String phone) {
        for (JsonObject user : server.users.values())
            if (user.has("phone") && user.get("phone").getAsString().equals(phone))
                return user;
        return null;
    }

    /** Opens a session for the user and answers with the user and its new login_key. */
    static JsonObject loggedIn(ForumServer server, JsonObject user) {
        server.loginKeyOf(user.get("id").getAsString());
        return server.publicUser(user);
    }
}

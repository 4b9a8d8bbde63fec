// Stand-in server: a user's profile (User/HomeInfo, the album, the gift wall) and editing one's own
// (the User/Update* endpoints, the cover, the head portrait, album uploads and deletes). Profile
// fields live on the user objects; the completion percent is worked out from them.
package forumserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

final class Profile {
    /** Each filled field adds 10 to data_completion_percent. */
    private static final String[] COMPLETION_FIELDS = {"name", "head_portrait", "birth_time", "area", "hometown",
            "labels", "self_introduction", "profession", "height", "weight"};
    private static final int ALBUM_PAGE = 12;
    private static final String[] ZODIAC = {"猴", "鸡", "狗", "猪", "鼠", "牛", "虎", "兔", "龙", "蛇", "马", "羊"};

    /** Album items of each user, newest first. */
    private final Map<String, List<JsonObject>> albums = new HashMap<>();
    /** Provinces and their cities (stubs/server/profile.json), as Other/Area lists them. */
    private JsonArray areas;

    private Profile() {
    }

    static void register(ForumServer server) {
        Profile state = new Profile();
        state.seed(server);
        route(server, "User", "HomeInfo", call -> state.homeInfo(server, call));
        route(server, "Other", "Area", call -> {
            JsonObject list = new JsonObject();
            list.add("infos", state.areas);
            return ForumServer.data(list);
        });
        route(server, "User", "GiftStatistics", call -> {
            JsonObject user = find(server, call.param("user_id"), call.param("user_name"));
            if (user == null)
                return ForumServer.toast("该用户不存在");
            JsonArray infos = new JsonArray();
            JsonObject received = Gifts.of(server).receivedOf(user.get("id").getAsString());
            for (JsonElement gift : server.seed.getAsJsonObject("global_setting").getAsJsonObject("gift").getAsJsonArray("info")) {
                JsonObject kind = gift.getAsJsonObject();
                if (!received.has(kind.get("id").getAsString()))
                    continue;
                JsonObject info = new JsonObject();
                info.add("name", kind.get("name"));
                info.add("icon_url", kind.get("icon_url"));
                info.addProperty("receive_total_num", received.get(kind.get("id").getAsString()).getAsString());
                infos.add(info);
            }
            JsonObject data = new JsonObject();
            data.add("infos", infos);
            return ForumServer.data(data);
        });
        route(server, "Album", "List", call -> {
            List<JsonObject> album = state.albums.getOrDefault(call.param("user_id"), new ArrayList<>());
            int from = call.param("page_params").matches("\\d+") ? Integer.parseInt(call.param("page_params")) : 0;
            JsonObject page = new JsonObject();
            // A page past the end has no infos and no cursor, which the app reads as the end.
            if (from < album.size()) {
                JsonArray infos = new JsonArray();
                for (JsonObject item : album.subList(from, Math.min(album.size(), from + ALBUM_PAGE)))
                    infos.add(item);
                page.add("infos", infos);
                page.addProperty("next_page_params", String.valueOf(from + infos.size()));
            } else {
                page.addProperty("next_page_params", "");
            }
            return ForumServer.data(page);
        });

        loggedIn(server, "Album", "PhotoAdd", (call, me) -> {
            JsonArray added = new JsonArray();
            for (Multipart.Part part : Multipart.parts(call.request)) {
                if (part.filename == null || part.bytes.length == 0)
                    continue;
                JsonObject item = new JsonObject();
                item.addProperty("id", server.newId());
                item.addProperty("type", "photo");
                String url = server.keep(part);
                item.addProperty("hd_url", url);
                item.addProperty("thumb_url", url);
                state.album(me).add(0, item);
                added.add(item);
            }
            return added.size() == 0 ? ForumServer.toast("请选择要上传的图片") : ForumServer.data(added);
        });
        loggedIn(server, "Album", "VideoAdd", (call, me) -> {
            Map<String, String> fields = new HashMap<>();
            for (Multipart.Part part : Multipart.parts(call.request))
                if (part.filename == null)
                    fields.put(part.name, part.text());
            if (fields.getOrDefault("qcloud_url", "").isEmpty() || fields.getOrDefault("qcloud_remote_id", "").isEmpty())
                return ForumServer.toast("视频上传失败，请重试");
            JsonObject item = new JsonObject();
            item.addProperty("id", server.newId());
            item.addProperty("type", "video");
            item.addProperty("video_url", fields.get("qcloud_url"));
            item.addProperty("preview_image_url", fields.getOrDefault("qcloud_cover_url", ""));
            state.album(me).add(0, item);
            return ForumServer.data(item);
        });
        loggedIn(server, "Album", "Delete", (call, me) -> {
            List<JsonObject> album = state.album(me);
            for (JsonObject item : album)
                if (item.get("id").getAsString().equals(call.param("id")) && item.get("type").getAsString().equals(call.param("type"))) {
                    album.remove(item);
                    return ForumServer.prompt("删除成功", false);
                }
            return ForumServer.toast("该记录不存在或已删除");
        });
        // The signature the video uploader (Tencent UGC) needs for album and post videos.
        loggedIn(server, "user", "coverimageadd", (call, me) -> {
            Multipart.Part image = file(call, "image");
            if (image == null)
                return ForumServer.toast("请选择封面图片");
            me.addProperty("cover_image_url", server.keep(image));
            JsonObject status = new JsonObject();
            status.addProperty("cover_status", "1");
            return ForumServer.data(status);
        });
        loggedIn(server, "User", "UpdateHeadPortrait", (call, me) -> {
            Multipart.Part image = file(call, "image");
            if (image == null)
                return ForumServer.toast("请选择头像图片");
            me.addProperty("head_portrait", server.keep(image));
            JsonObject reply = percentReply(me);
            reply.add("head_portrait", me.get("head_portrait"));
            return ForumServer.data(reply);
        });
        loggedIn(server, "User", "UpdateName", (call, me) -> {
            String name = call.param("name").trim();
            JsonObject format = userSetting(server).getAsJsonObject("name_format");
            int length = nameLength(name);
            if (length < format.get("min_length").getAsInt() || length > format.get("max_length").getAsInt())
                return ForumServer.toast("昵称长度应为" + format.get("min_length").getAsInt() + "-" + format.get("max_length").getAsInt() + "个字");
            for (JsonObject other : server.users.values())
                if (other != me && name.equals(other.get("name").getAsString()))
                    return ForumServer.toast("该昵称已被使用");
            me.addProperty("name", name);
            return ForumServer.data(percentReply(me));
        });
        loggedIn(server, "User", "UpdateRealName", (call, me) -> {
            String name = call.param("real_name").trim();
            JsonObject format = userSetting(server).getAsJsonObject("real_name_format");
            if (name.length() < format.get("min_length").getAsInt() || name.length() > format.get("max_length").getAsInt())
                return ForumServer.toast("请输入正确的真实姓名");
            me.addProperty("real_name", name);
            return ForumServer.prompt("保存成功", false);
        });
        loggedIn(server, "User", "UpdateHonor", (call, me) -> {
            String honor = call.param("honor").trim();
            if (honor.length() > userSetting(server).getAsJsonObject("honor_format").get("max_length").getAsInt())
                return ForumServer.toast("身份描述太长了");
            me.addProperty("honor", honor);
            return ForumServer.data(percentReply(me));
        });
        loggedIn(server, "User", "UpdateSelfIntroduction", (call, me) -> {
            String text = call.param("self_introduction").trim();
            if (text.length() > userSetting(server).getAsJsonObject("self_introduction_format").get("max_length").getAsInt())
                return ForumServer.toast("自我介绍太长了");
            me.addProperty("self_introduction", text);
            return ForumServer.data(percentReply(me));
        });
        loggedIn(server, "User", "UpdateAlipayCashAccount", (call, me) -> {
            String account = call.param("alipay_cash_account").trim();
            if (!account.matches("1\\d{10}|[^@\\s]+@[^@\\s]+\\.[^@\\s]+"))
                return ForumServer.toast("请输入正确的支付宝账号（手机号或邮箱）");
            me.addProperty("alipay_cash_account", account);
            return ForumServer.prompt("保存成功", false);
        });
        loggedIn(server, "User", "UpdateQQ", (call, me) -> {
            String qq = call.param("qq").trim();
            if (!qq.matches("[1-9]\\d{4,11}"))
                return ForumServer.toast("请输入正确的QQ号");
            me.addProperty("qq", qq);
            return ForumServer.prompt("保存成功", false);
        });
        loggedIn(server, "User", "UpdateHeight", (call, me) -> measure(me, call.param("num"), "height", "厘米", 100, 250));
        loggedIn(server, "User", "UpdateWeight", (call, me) -> measure(me, call.param("num"), "weight", "公斤", 30, 200));
        loggedIn(server, "User", "UpdateProfession", (call, me) -> {
            for (JsonElement group : userSetting(server).getAsJsonArray("profession"))
                for (JsonElement job : group.getAsJsonObject().getAsJsonArray("sub_infos"))
                    if (job.getAsJsonObject().get("num").getAsString().equals(call.param("num"))) {
                        me.addProperty("profession", call.param("num"));
                        me.add("profession_txt", job.getAsJsonObject().get("text"));
                        return ForumServer.data(percentReply(me));
                    }
            return ForumServer.toast("请选择职业");
        });
        loggedIn(server, "User", "UpdateIncome", (call, me) -> {
            String text = option(userSetting(server).getAsJsonArray("income"), call.param("num"));
            if (text == null)
                return ForumServer.toast("请选择收入");
            me.addProperty("income", call.param("num"));
            return ForumServer.data(percentReply(me));
        });
        loggedIn(server, "User", "UpdateEmotionStatus", (call, me) -> {
            String text = option(userSetting(server).getAsJsonArray("emotion_status"), call.param("num"));
            if (text == null)
                return ForumServer.toast("请选择情感状态");
            me.addProperty("emotion_status", call.param("num"));
            me.addProperty("emotion_status_txt", text);
            return ForumServer.prompt("保存成功", false);
        });
        loggedIn(server, "User", "UpdateArea", (call, me) -> state.place(me, "area", call));
        loggedIn(server, "User", "UpdateHometown", (call, me) -> state.place(me, "hometown", call));
        loggedIn(server, "User", "UpdateBirthTime", (call, me) -> {
            Date birth = parseDate(call.param("birth_time"));
            if (birth == null || birth.after(new Date()))
                return ForumServer.toast("请选择正确的生日");
            me.addProperty("birth_time", new SimpleDateFormat("yyyy-MM-dd").format(birth));
            return ForumServer.data(percentReply(me));
        });
        loggedIn(server, "User", "UpdateLabels", (call, me) -> {
            List<String> offered = new ArrayList<>();
            for (JsonElement category : userSetting(server).getAsJsonArray("label_option"))
                for (JsonElement label : category.getAsJsonObject().getAsJsonArray("labels"))
                    offered.add(label.getAsString());
            JsonArray labels = new JsonArray();
            for (String label : call.param("labels").split(","))
                if (!label.trim().isEmpty()) {
                    if (!offered.contains(label.trim()))
                        return ForumServer.toast("标签“" + label.trim() + "”不可选");
                    if (!labels.contains(new JsonPrimitive(label.trim())))
                        labels.add(label.trim());
                }
            int max = userSetting(server).getAsJsonObject("label_format").get("max_num").getAsInt();
            if (labels.size() > max)
                return ForumServer.toast("最多只能选" + max + "个标签");
            me.add("labels", labels);
            return ForumServer.data(percentReply(me));
        });
    }

    // Seed data this area needs beside seed.json's users: the fields the app reads in the form it
    // reads them ("province,city"), a register time, an album and gifts received for user 2, and the
// list of areas.
    private void seed(ForumServer server) {
        try {
            areas = new JsonParser().parse(new String(Files.readAllBytes(new File("stubs/server/profile.json").toPath()),
                    StandardCharsets.UTF_8)).getAsJsonObject().getAsJsonArray("areas");
        } catch (IOException e) {
            throw new IllegalStateException("stubs/server/profile.json", e);
        }
        JsonObject one = server.users.get("1"), two = server.users.get("2");
        one.addProperty("hometown", "浙江省,宁波市");
        one.addProperty("profession", "101");
        one.addProperty("profession_txt", "程序员");
        two.addProperty("hometown", "浙江省,温州市");
        for (JsonObject user : server.users.values()) {
            if (user.has("area"))
                user.addProperty("area", user.get("area").getAsString().trim().replace(' ', ','));
            if (!user.has("register_time"))
                user.addProperty("register_time", "2019-03-0" + user.get("id").getAsString());
            percentReply(user);
        }
        for (int i = 1; i <= 2; i++) {
            JsonObject photo = new JsonObject();
            photo.addProperty("id", "2" + i);
            photo.addProperty("type", "photo");
            photo.addProperty("hd_url", "http://app.forum.example/static/album/2-" + i + ".png");
            photo.addProperty("thumb_url", "http://app.forum.example/static/album/2-" + i + ".png");
            album(two).add(0, photo);
        }
    }

    private JsonObject homeInfo(ForumServer server, ForumServer.Call call) {
        JsonObject me = call.user;
        if (me == null)
            return ForumServer.envelope("fail_user_mustlogin", "请先登录");
        JsonObject user = find(server, call.param("user_id"), call.param("user_name"));
        if (user == null)
            return ForumServer.toast("该用户不存在");
        String id = user.get("id").getAsString();
        me.addProperty("last_access_app_time", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()));
        // The visit, the relation flags and counters, whom the user follows and the distance are the people area's.
        JsonObject relations = People.of(server).home(call, user);

        JsonObject home = server.publicUser(user);
        // What only the user sees of themself stays out of the home page that everyone reads.
        for (String own : new String[]{"login_key", "im_jiguang_password", "real_name", "qq",
                "alipay_cash_account"})
            home.remove(own);
        home.keySet().removeIf(key -> key.startsWith("auth_"));
        if (!user.has("cover_image_url"))
            home.addProperty("cover_image_url", "http://app.forum.example/static/cover/default.png");
        int gifts = 0;
        for (Map.Entry<String, JsonElement> gift : Gifts.of(server).receivedOf(user.get("id").getAsString()).entrySet())
            gifts += gift.getValue().getAsInt();
        home.addProperty("gift_receive_all_site_total_num", String.valueOf(gifts));
        home.addProperty("gift_receive_visit_site_total_num", String.valueOf(gifts));
        Date birth = parseDate(user.has("birth_time") ? user.get("birth_time").getAsString() : "");
        if (birth != null) {
            Calendar born = Calendar.getInstance(), now = Calendar.getInstance();
            born.setTime(birth);
            int age = now.get(Calendar.YEAR) - born.get(Calendar.YEAR);
            if (now.get(Calendar.DAY_OF_YEAR) < born.get(Calendar.DAY_OF_YEAR))
                age--;
            home.addProperty("age", String.valueOf(age));
            home.addProperty("constellation", constellation(born.get(Calendar.MONTH) + 1, born.get(Calendar.DAY_OF_MONTH)));
            home.addProperty("chinese_zodiac", ZODIAC[born.get(Calendar.YEAR) % 12]);
        }
        if (user.has("income"))
            home.add("income", user.get("income"));
        home.addProperty("share_title", user.get("name").getAsString() + "的主页");
        home.addProperty("share_desc", user.has("self_introduction") ? user.get("self_introduction").getAsString() : "");
        home.addProperty("share_url", "http://app.forum.example/u/?" + id);
        home.addProperty("share_image_url", user.has("head_portrait") ? user.get("head_portrait").getAsString() : "");
        // The name as the viewer sees it (a memo name) is the people area's too; the rest of its part fills what is missing.
        home.add("auto_name", relations.get("auto_name"));
        for (Map.Entry<String, JsonElement> entry : relations.entrySet())
            if (!home.has(entry.getKey()))
                home.add(entry.getKey(), entry.getValue());
        return ForumServer.data(home);
    }

    private static JsonObject measure(JsonObject me, String num, String field, String unit, int min, int max) {
        int value;
        try {
            value = Integer.parseInt(num.trim());
        } catch (NumberFormatException e) {
            value = -1;
        }
        if (value < min || value > max)
            return ForumServer.toast("请输入" + min + "-" + max + unit + "之间的数值");
        me.addProperty(field, value + unit);
        return ForumServer.data(percentReply(me));
    }

    private JsonObject place(JsonObject me, String field, ForumServer.Call call) {
        for (JsonElement area : areas)
            if (area.getAsJsonObject().get("province").getAsString().equals(call.param("province"))
                    && area.getAsJsonObject().getAsJsonArray("city").contains(new JsonPrimitive(call.param("city")))) {
                me.addProperty(field, call.param("province") + "," + call.param("city"));
                return ForumServer.data(percentReply(me));
            }
        return ForumServer.toast("请选择省份和城市");
    }

    /** Works the completion percent out again, keeps it on the user and answers it. */
    private static JsonObject percentReply(JsonObject user) {
        int percent = 0;
        for (String field : COMPLETION_FIELDS) {
            JsonElement value = user.get(field);
            if (value != null && !value.isJsonNull()
                    && (value.isJsonArray() ? value.getAsJsonArray().size() > 0 : !value.getAsString().isEmpty()))
                percent += 100 / COMPLETION_FIELDS.length;
        }
        user.addProperty("data_completion_percent", percent);
        user.addProperty("data_lack_percent", 100 - percent);
        JsonObject reply = new JsonObject();
        reply.addProperty("data_completion_percent", percent);
        return reply;
    }

    private static JsonObject find(ForumServer server, String id, String name) {
        if (!id.isEmpty())
            return server.users.get(id);
        for (JsonObject user : server.users.values())
            if (!name.isEmpty() && name.equals(user.get("name").getAsString()))
                return user;
        return null;
    }

    private List<JsonObject> album(JsonObject user) {
        return albums.computeIfAbsent(user.get("id").getAsString(), k -> new ArrayList<>());
    }

    private static Multipart.Part file(ForumServer.Call call, String name) {
        for (Multipart.Part part : Multipart.parts(call.request))
            if (name.equals(part.name) && part.filename != null && part.bytes.length > 0)
                return part;
        return null;
    }

    private static String option(JsonArray options, String num) {
        for (JsonElement option : options)
            if (option.getAsJsonObject().get("num").getAsString().equals(num))
                return option.getAsJsonObject().get("text").getAsString();
        return null;
    }

    private static JsonObject userSetting(ForumServer server) {
        return server.seed.getAsJsonObject("global_setting").getAsJsonObject("user");
    }

    /** A nickname's length as the app counts it (EditTextDialog.byteLength): ASCII 1, anything else 2. */
    static int nameLength(String name) {
        int length = 0;
        for (char c : name.toCharArray())
            length += c < 0x80 ? 1 : 2;
        return length;
    }

    /** A date as yyyy-MM-dd, its month and day with or without a leading 0 (the app's date wheel sends 1990-3-7). */
    static Date parseDate(String text) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        format.setLenient(false);
        try {
            return text.isEmpty() ? null : format.parse(text);
        } catch (ParseException e) {
            return null;
        }
    }

    private static String constellation(int month, int day) {
        String[] names = {"摩羯座", "水瓶座", "双鱼座", "白羊座", "金牛座", "双子座", "巨蟹座", "狮子座", "处女座", "天秤座", "天蝎座", "射手座", "摩羯座"};
        int[] starts = {20, 19, 21, 20, 21, 22, 23, 23, 23, 24, 23, 22};
        return day < starts[month - 1] ? names[month - 1] : names[month];
    }

    /** The handlers of this area change shared state, so they run one at a time. */
    private static void route(ForumServer server, String c, String a, Function<ForumServer.Call, JsonObject> handler) {
        server.route(c, a, call -> {
            synchronized (Profile.class) {
                return handler.apply(call);
            }
        });
    }

    private static void loggedIn(ForumServer server, String c, String a,
                                 java.util.function.BiFunction<ForumServer.Call, JsonObject, JsonObject> handler) {
        route(server, c, a, call -> call.user == null
                ? ForumServer.envelope("fail_user_mustlogin", "请先登录")
                : handler.apply(call, call.user));
    }
}

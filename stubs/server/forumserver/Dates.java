// Stand-in server: dates (invite activities): publish, view, enroll, manage (jobs 13, 14 and 15).
// Dates and enrolments live in memory; four seed dates by user 2 are built in register.
package forumserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

final class Dates {
    private static final int PAGE_SIZE = 10;
    private static final String HOST = "http://app.forum.example";

    private final ForumServer server;
    /** Dates by id, in publishing order. */
    private final Map<String, JsonObject> dates = java.util.Collections.synchronizedMap(new LinkedHashMap<>());
    /** Enrolments by id, in order. */
    private final Map<String, JsonObject> applies = java.util.Collections.synchronizedMap(new LinkedHashMap<>());
    private int nextDateId = 1, nextApplyId = 1;

    private Dates(ForumServer server) {
        this.server = server;
    }

    static void register(ForumServer server) {
        Dates d = new Dates(server);
        d.seed();
        server.route("Invite", "ActivityAdd", d::add);
        server.route("Invite", "ActivityList", d::list);
        server.route("Invite", "ActivityInfo", d::info);
        server.route("Invite", "ActivityApply", d::apply);
        server.route("Invite", "MyAddActivityList", d::myDates);
        server.route("Invite", "MyApplyActivityList", d::myApplies);
        server.route("Invite", "ApplyUserInfos", d::applicants);
        server.route("Invite", "ApplyUserSetStatus", call -> d.setStatus(call, "status"));
        server.route("Invite", "ApplyUserSetJoinStatus", call -> d.setStatus(call, "join_status"));
        server.route("Invite", "ApplyUserCoordinate", d::coordinates);
        // The province list of the city picker (LocationPickerActivity), reached from the date's place.
    }

    // ---------------------------------------------------------------- seed

    private void seed() {
        long day = 24 * 3600;
        long now = System.currentTimeMillis() / 1000;
        JsonObject hotpot = newDate("2", "1", "11", "火锅", "2", String.valueOf(now + 3 * day),
                "绍兴市越城区鲁迅中路 咸亨酒店", "120.58,30.0", "3", "0", "1", "1", "1", "周末一起吃火锅，AA制");
        hotpot.addProperty("status", "1");
        hotpot.addProperty("audio_url", HOST + "/static/date/audio/1.aac");
        hotpot.addProperty("audio_play_time", "12");
        JsonObject movie = newDate("2", "2", "21", "看新片", "1", "", "绍兴市柯桥区 万达影城", "120.49,30.08",
                "2", "0", "2", "0", "0", "一起看新上映的电影");
        movie.addProperty("status", "1");
        JsonObject bbq = newDate("2", "1", "12", "烧烤", "0", "", "绍兴市越城区 城南烧烤", "", "4", "1", "1", "0", "0",
                "只约男生，一起撸串");
        bbq.addProperty("status", "1");
        // Still waiting for the site's review, so only its organiser sees it.
        newDate("2", "2", "", "唱K", "1", "", "绍兴市越城区 星光KTV", "", "5", "0", "1", "0", "0", "周末一起唱歌");
        // User 3 waits for the organiser's review of the hot-pot date; user 1 is approved for the movie.
        newApply(hotpot, "3", "13800000003", "绍兴市越城区 城东小区门口", "120.6,30.01", "0", "想去");
        newApply(movie, "1", "13800000001", "", "", "0", "").addProperty("status", "1");
    }

    private synchronized JsonObject newDate(String userId, String categoryId, String themeId, String themeName,
                                            String timeType, String time, String address, String coordinate,
                                            String planNum, String gender, String payType, String transport,
                                            String presented, String content) {
        JsonObject date = new JsonObject();
        String id = String.valueOf(nextDateId++);
        date.addProperty("id", id);
        date.addProperty("user_id", userId);
        date.addProperty("category_id", categoryId);
        date.addProperty("theme_id", themeId);
        date.addProperty("theme_name", themeName);
        date.addProperty("activity_time_type", timeType);
        date.addProperty("activity_time", time);
        date.addProperty("location_address", address);
        date.addProperty("location_coordinate", coordinate);
        date.addProperty("plan_user_num", planNum);
        date.addProperty("join_user_gender_limit", gender);
        date.addProperty("pay_type", payType);
        date.addProperty("is_transport", transport);
        date.addProperty("is_presented_user", presented);
        date.addProperty("content", content);
        date.add("images", new JsonArray());
        date.addProperty("audio_url", "");
        date.addProperty("audio_play_time", "");
        date.addProperty("insert_time", new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date()));
        date.addProperty("status", "0");
        dates.put(id, date);
        return date;
    }

    private synchronized JsonObject newApply(JsonObject date, String userId, String phone, String address,
                                             String coordinate, String extra, String remark) {
        JsonObject apply = new JsonObject();
        String id = String.valueOf(nextApplyId++);
        apply.addProperty("id", id);
        apply.addProperty("activity_id", date.get("id").getAsString());
        apply.addProperty("user_id", userId);
        apply.addProperty("phone_num", phone);
        apply.addProperty("location_address", address);
        apply.addProperty("location_coordinate", coordinate);
        apply.addProperty("extra_user_num", extra);
        apply.addProperty("remark", remark);
        apply.addProperty("status", "0");
        apply.addProperty("join_status", "0");
        applies.put(id, apply);
        return apply;
    }

    // ---------------------------------------------------------------- publish

    private JsonObject add(ForumServer.Call call) {
        if (call.user == null)
            return ForumServer.envelope("fail_user_mustlogin", "请先登录");
        Map<String, Part> form = multipart(call);
        String categoryId = form.containsKey("category_id") ? form.get("category_id").text() : "";
        if (category(categoryId) == null)
            return ForumServer.toast("请选择约会类型");
        if (text(form, "theme_name").isEmpty())
            return ForumServer.toast("请选择约会主题");
        String timeType = text(form, "activity_time_type");
        if (!Arrays.asList("0", "1", "2").contains(timeType)
                || "2".equals(timeType) && !text(form, "activity_time").matches("\\d{9,10}"))
            return ForumServer.toast("请选择约会时间");
        if (text(form, "location_address").isEmpty())
            return ForumServer.toast("请选择约会地点");
        String num = text(form, "plan_user_num");
        if (!num.matches("\\d{1,3}") || Integer.parseInt(num) < 1 || Integer.parseInt(num) > 100)
            return ForumServer.toast("请输入邀约人数");
        if (!Arrays.asList("", "0", "1", "2").contains(text(form, "join_user_gender_limit")))
            return ForumServer.toast("请选择邀约对象");
        if (text(form, "content").length() > 200)
            return ForumServer.toast("内容不能超过200字");
        JsonObject date = newDate(call.user.get("id").getAsString(), categoryId, text(form, "theme_id"),
                text(form, "theme_name"), timeType, "2".equals(timeType) ? text(form, "activity_time") : "",
                text(form, "location_address"), text(form, "location_coordinate"), num,
                or(text(form, "join_user_gender_limit"), "0"), or(text(form, "pay_type"), "1"),
                or(text(form, "is_transport"), "0"), or(text(form, "is_presented_user"), "0"), text(form, "content"));
        String id = date.get("id").getAsString();
        // The photos are kept and served at /upload/<id>/<name>, as other uploads are.
        for (Multipart.Part part : Multipart.parts(call.request))
            if (part.name != null && part.name.startsWith("image[") && part.filename != null)
                date.getAsJsonArray("images").add(server.keep(part));
        Part audio = form.get("audio");
        if (audio != null && audio.filename != null) {
            date.addProperty("audio_url", HOST + "/static/date/audio/" + id + "_" + audio.filename);
            date.addProperty("audio_play_time", text(form, "audio_play_time"));
            date.addProperty("audio_size", audio.bytes.length);
        }
        return ForumServer.envelope("success_confirm_message", "发布成功，请等待审核");
    }

    // ---------------------------------------------------------------- view

    /** The 邀约 list: approved dates, newest first, as list items of the microblog list. */
    private JsonObject list(ForumServer.Call call) {
        List<JsonObject> open = new ArrayList<>();
        for (JsonObject date : snapshot(dates))
            if ("1".equals(date.get("status").getAsString()))
                open.add(0, date);
        JsonObject page = page(open, call.param("page_params"), date -> {
            JsonObject main = new JsonObject();
            main.addProperty("id", date.get("id").getAsString());
            main.addProperty("theme_name", date.get("theme_name").getAsString());
            main.addProperty("category_name", category(date.get("category_id").getAsString()).get("name").getAsString());
            main.addProperty("category_color", color(date));
            main.addProperty("insert_time", date.get("insert_time").getAsString());
            main.addProperty("pay_type", date.get("pay_type").getAsString());
            JsonArray images = date.getAsJsonArray("images");
            main.addProperty("image_total_num", String.valueOf(images.size()));
            main.addProperty("image_url", images.size() == 0 ? "" : images.get(0).getAsString());
            main.add("items", strings("时间：" + time(date), "地点：" + date.get("location_address").getAsString(),
                    "人数：" + date.get("plan_user_num").getAsString() + "人"));
            main.add("user", userBean(date.get("user_id").getAsString()));
            JsonObject item = new JsonObject();
            item.add("main", main);
            item.addProperty("content_relation_info_source", "4");
            item.addProperty("content_relation_id", date.get("id").getAsString());
            return item;
        });
        page.addProperty("view_navigation_title", "邀约");
        return ForumServer.data(page);
    }

    private JsonObject info(ForumServer.Call call) {
        JsonObject date = dates.get(call.param("id"));
        if (date == null)
            return ForumServer.toast("该邀约不存在或已删除");
        String id = date.get("id").getAsString();
        JsonObject info = new JsonObject();
        info.addProperty("id", id);
        info.addProperty("category_name", category(date.get("category_id").getAsString()).get("name").getAsString());
        info.addProperty("category_color", color(date));
        info.addProperty("theme_name", date.get("theme_name").getAsString());
        info.addProperty("insert_time", date.get("insert_time").getAsString());
        info.addProperty("activity_time", time(date));
        info.addProperty("location_address", date.get("location_address").getAsString());
        info.addProperty("location_coordinate", date.get("location_coordinate").getAsString());
        info.addProperty("content", date.get("content").getAsString());
        info.addProperty("is_transport", date.get("is_transport").getAsString());
        info.addProperty("is_presented_user", date.get("is_presented_user").getAsString());
        info.addProperty("share_title", date.get("theme_name").getAsString());
        info.addProperty("share_url", HOST + "/page/invite?id=" + id);
        info.addProperty("share_image_url", "");
        List<String> items = new ArrayList<>();
        items.add("人数：" + date.get("plan_user_num").getAsString() + "人");
        items.add("对象：" + new String[]{"不限", "男", "女"}[Integer.parseInt(date.get("join_user_gender_limit").getAsString())]);
        items.add("费用：" + ("2".equals(date.get("pay_type").getAsString()) ? "我请客" : "AA制"));
        if ("1".equals(date.get("is_transport").getAsString()))
            items.add("可拼车");
        if ("1".equals(date.get("is_presented_user").getAsString()))
            items.add("可带电灯泡");
        info.add("items", strings(items.toArray(new String[0])));
        info.add("user", userBean(date.get("user_id").getAsString()));
        JsonObject audio = new JsonObject();
        audio.addProperty("url", date.get("audio_url").getAsString());
        audio.addProperty("play_time", date.get("audio_play_time").getAsString());
        info.add("audio", audio);
        info.add("images", date.getAsJsonArray("images").deepCopy());
        // The caller's sign-in code, once the organiser has approved the caller's enrolment: the check-in page (Web).
        JsonObject mine = call.user == null ? null : applyOf(id, call.user.get("id").getAsString());
        info.addProperty("user_sign_qrcode_content", mine != null && "1".equals(mine.get("status").getAsString())
                ? HOST + "/page/date_sign?id=" + mine.get("id").getAsString() : "");
        return ForumServer.data(info);
    }

    // ---------------------------------------------------------------- enroll

    private JsonObject apply(ForumServer.Call call) {
        if (call.user == null)
            return ForumServer.envelope("fail_user_mustlogin", "请先登录");
        JsonObject date = dates.get(call.param("activity_id"));
        if (date == null)
            return ForumServer.toast("该邀约不存在或已删除");
        String userId = call.user.get("id").getAsString();
        if (date.get("user_id").getAsString().equals(userId))
            return ForumServer.toast("不能报名自己发起的邀约");
        if ("2".equals(date.get("status").getAsString()))
            return ForumServer.toast("该邀约已关闭");
        if (applyOf(date.get("id").getAsString(), userId) != null)
            return ForumServer.toast("您已报名该邀约");
        String limit = date.get("join_user_gender_limit").getAsString();
        if (!"0".equals(limit) && !limit.equals(call.user.has("gender") ? call.user.get("gender").getAsString() : ""))
            return ForumServer.toast("该邀约只限" + ("1".equals(limit) ? "男" : "女") + "生报名");
        if (!call.param("phone_num").matches("1\\d{10}"))
            return ForumServer.toast("请填写手机号码");
        newApply(date, userId, call.param("phone_num"), call.param("location_address"),
                call.param("location_coordinate"), or(call.param("extra_user_num"), "0"), call.param("remark"));
        return ForumServer.envelope("success_confirm_message", "报名成功，请等待发起人审核");
    }

    // ---------------------------------------------------------------- manage

    private JsonObject myDates(ForumServer.Call call) {
        if (call.user == null)
            return ForumServer.envelope("fail_user_mustlogin", "请先登录");
        String userId = call.user.get("id").getAsString();
        String status = call.param("status");
        List<JsonObject> mine = new ArrayList<>();
        for (JsonObject date : snapshot(dates))
            if (date.get("user_id").getAsString().equals(userId)
                    && (status.isEmpty() || status.equals(date.get("status").getAsString())))
                mine.add(0, date);
        return ForumServer.data(page(mine, call.param("page_params"), date -> {
            JsonObject item = new JsonObject();
            item.addProperty("id", date.get("id").getAsString());
            item.addProperty("theme_name", date.get("theme_name").getAsString());
            item.addProperty("category_icon_url", category(date.get("category_id").getAsString()).get("icon_url").getAsString());
            item.addProperty("status", date.get("status").getAsString());
            int enrolled = 0;
            for (JsonObject apply : snapshot(applies))
                if (apply.get("activity_id").getAsString().equals(date.get("id").getAsString()))
                    enrolled++;
            item.add("items", strings("时间：" + time(date), "地点：" + date.get("location_address").getAsString(),
                    "报名：" + enrolled + "人"));
            return item;
        }));
    }

    private JsonObject myApplies(ForumServer.Call call) {
        if (call.user == null)
            return ForumServer.envelope("fail_user_mustlogin", "请先登录");
        String userId = call.user.get("id").getAsString();
        List<JsonObject> mine = new ArrayList<>();
        for (JsonObject apply : snapshot(applies))
            if (apply.get("user_id").getAsString().equals(userId) && matches(apply, call))
                mine.add(0, apply);
        return ForumServer.data(page(mine, call.param("page_params"), apply -> {
            JsonObject date = dates.get(apply.get("activity_id").getAsString());
            JsonObject item = new JsonObject();
            item.addProperty("id", date.get("id").getAsString());
            item.addProperty("theme_name", date.get("theme_name").getAsString());
            item.addProperty("category_icon_url", category(date.get("category_id").getAsString()).get("icon_url").getAsString());
            item.addProperty("location_coordinate", apply.get("location_coordinate").getAsString());
            item.addProperty("status", apply.get("status").getAsString());
            item.addProperty("join_status", apply.get("join_status").getAsString());
            List<String> items = new ArrayList<>(Arrays.asList("时间：" + time(date),
                    "地点：" + date.get("location_address").getAsString(),
                    "发起人：" + server.users.get(date.get("user_id").getAsString()).get("name").getAsString()));
            items.addAll(pickUp(apply));
            item.add("items", strings(items.toArray(new String[0])));
            return item;
        }));
    }

    /** The enrolments of one of the caller's dates, filtered by review and sign-in status; one page. */
    private JsonObject applicants(ForumServer.Call call) {
        if (call.user == null)
            return ForumServer.envelope("fail_user_mustlogin", "请先登录");
        JsonObject date = dates.get(call.param("activity_id"));
        if (date == null || !date.get("user_id").equals(call.user.get("id")))
            return ForumServer.toast("只有发起人可以查看报名用户");
        JsonArray infos = new JsonArray();
        for (JsonObject apply : snapshot(applies)) {
            if (!apply.get("activity_id").equals(date.get("id")) || !matches(apply, call))
                continue;
            JsonObject item = new JsonObject();
            item.addProperty("id", apply.get("id").getAsString());
            item.addProperty("status", apply.get("status").getAsString());
            item.addProperty("join_status", apply.get("join_status").getAsString());
            item.addProperty("location_coordinate", apply.get("location_coordinate").getAsString());
            List<String> items = new ArrayList<>();
            items.add("手机：" + apply.get("phone_num").getAsString());
            if (!"0".equals(apply.get("extra_user_num").getAsString()))
                items.add("带电灯泡：" + apply.get("extra_user_num").getAsString() + "人");
            if (!apply.get("remark").getAsString().isEmpty())
                items.add("留言：" + apply.get("remark").getAsString());
            items.addAll(pickUp(apply));
            item.add("items", strings(items.toArray(new String[0])));
            item.add("user", userBean(apply.get("user_id").getAsString()));
            infos.add(item);
        }
        JsonObject reply = new JsonObject();
        reply.add("infos", infos.size() == 0 ? JsonNull.INSTANCE : infos);
        reply.addProperty("next_page_params", "");
        return ForumServer.data(reply);
    }

    /** Review ("status") or sign-in ("join_status") of one enrolment, by the date's organiser. */
    private JsonObject setStatus(ForumServer.Call call, String field) {
        if (call.user == null)
            return ForumServer.envelope("fail_user_mustlogin", "请先登录");
        JsonObject apply = applies.get(call.param("id"));
        JsonObject date = apply == null ? null : dates.get(apply.get("activity_id").getAsString());
        if (date == null || !date.get("user_id").equals(call.user.get("id")))
            return ForumServer.toast("只有发起人可以处理报名");
        if (!Arrays.asList("1", "2").contains(call.param("status")))
            return ForumServer.toast("参数错误");
        if ("join_status".equals(field) && !"1".equals(apply.get("status").getAsString()))
            return ForumServer.toast("该用户的报名尚未通过");
        apply.addProperty(field, call.param("status"));
        return ForumServer.prompt("操作成功", true);
    }

    /** Where the approved attendees of one of the caller's dates last reported being (User/LocationAdd, People). */
    private JsonObject coordinates(ForumServer.Call call) {
        if (call.user == null)
            return ForumServer.envelope("fail_user_mustlogin", "请先登录");
        JsonObject date = dates.get(call.param("activity_id"));
        if (date == null || !date.get("user_id").equals(call.user.get("id")))
            return ForumServer.toast("只有发起人可以查看成员位置");
        JsonArray infos = new JsonArray();
        for (JsonObject apply : snapshot(applies)) {
            JsonObject user = server.users.get(apply.get("user_id").getAsString());
            double[] at = People.of(server).positionOf(apply.get("user_id").getAsString());
            if (!apply.get("activity_id").equals(date.get("id")) || !"1".equals(apply.get("status").getAsString())
                    || user == null || at == null)
                continue;
            JsonObject item = new JsonObject();
            item.addProperty("id", user.get("id").getAsString());
            item.addProperty("describe", user.get("name").getAsString() + " " + apply.get("phone_num").getAsString());
            item.addProperty("longitude", String.valueOf(at[0]));
            item.addProperty("latitude", String.valueOf(at[1]));
            infos.add(item);
        }
        JsonObject activity = new JsonObject();
        activity.addProperty("location_coordinate", date.get("location_coordinate").getAsString());
        JsonObject reply = new JsonObject();
        reply.add("infos", infos);
        reply.add("activity", activity);
        return ForumServer.data(reply);
    }

    // ---------------------------------------------------------------- helpers

    private static List<JsonObject> snapshot(Map<String, JsonObject> map) {
        synchronized (map) {
            return new ArrayList<>(map.values());
        }
    }

    /** The status and join_status filters of the lists; an empty filter takes all. */
    private static boolean matches(JsonObject apply, ForumServer.Call call) {
        String status = call.param("status"), join = call.param("join_status");
        return (status.isEmpty() || status.equals(apply.get("status").getAsString()))
                && (join.isEmpty() || join.equals(apply.get("join_status").getAsString()));
    }

    private JsonObject applyOf(String dateId, String userId) {
        for (JsonObject apply : snapshot(applies))
            if (apply.get("activity_id").getAsString().equals(dateId) && apply.get("user_id").getAsString().equals(userId))
                return apply;
        return null;
    }

    /** The pick-up place, as the line the lists turn into a map link. */
    private static List<String> pickUp(JsonObject apply) {
        String address = apply.get("location_address").getAsString();
        if (address.isEmpty())
            return new ArrayList<>();
        boolean map = !apply.get("location_coordinate").getAsString().isEmpty();
        return new ArrayList<>(Arrays.asList("上车地点：" + address + (map ? " 点击查看地图" : "")));
    }

    /** One page of a list: page_params is the offset; a page past the end has no infos and no cursor. */
    private static <T> JsonObject page(List<T> all, String pageParams, java.util.function.Function<T, JsonObject> item) {
        int from = pageParams.matches("\\d+") ? Integer.parseInt(pageParams) : 0;
        JsonObject reply = new JsonObject();
        if (from >= all.size()) {
            reply.add("infos", JsonNull.INSTANCE);
            reply.addProperty("next_page_params", "");
            return reply;
        }
        int to = Math.min(all.size(), from + PAGE_SIZE);
        JsonArray infos = new JsonArray();
        for (T t : all.subList(from, to))
            infos.add(item.apply(t));
        reply.add("infos", infos);
        reply.addProperty("next_page_params", String.valueOf(to));
        return reply;
    }

    private JsonObject category(String id) {
        for (JsonElement category : server.seed.getAsJsonObject("global_setting").getAsJsonObject("invite_activity")
                .getAsJsonArray("category"))
            if (category.getAsJsonObject().get("id").getAsString().equals(id))
                return category.getAsJsonObject();
        return null;
    }

    private static String color(JsonObject date) {
        return "1".equals(date.get("category_id").getAsString()) ? "#FF7A45" : "#4CD3EA";
    }

    private static String time(JsonObject date) {
        switch (date.get("activity_time_type").getAsString()) {
            case "0":
                return "不限时间";
            case "1":
                return "平时周末";
            default:
                return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA)
                        .format(new Date(Long.parseLong(date.get("activity_time").getAsString()) * 1000));
        }
    }

    private JsonObject userBean(String userId) {
        JsonObject user = server.users.get(userId);
        JsonObject bean = new JsonObject();
        bean.addProperty("id", userId);
        bean.addProperty("name", user.get("name").getAsString());
        bean.addProperty("auto_name", user.get("name").getAsString());
        bean.addProperty("head_portrait", user.has("head_portrait") ? user.get("head_portrait").getAsString() : "");
        bean.addProperty("gender", user.has("gender") ? user.get("gender").getAsString() : "");
        String birth = user.has("birth_time") ? user.get("birth_time").getAsString() : "";
        bean.addProperty("age", birth.length() >= 4
                ? String.valueOf(java.util.Calendar.getInstance().get(java.util.Calendar.YEAR) - Integer.parseInt(birth.substring(0, 4)))
                : "");
        bean.addProperty("cover_video_icon_is_show", "0");
        bean.addProperty("member_group_name", "");
        bean.addProperty("stamp_name", "");
        return bean;
    }

    private static JsonArray strings(String... values) {
        JsonArray array = new JsonArray();
        for (String value : values)
            array.add(value);
        return array;
    }

    private static String or(String value, String fallback) {
        return value.isEmpty() ? fallback : value;
    }

    // ---------------------------------------------------------------- multipart/form-data

    private static final class Part {
        final String filename;
        final byte[] bytes;

        Part(String filename, byte[] bytes) {
            this.filename = filename;
            this.bytes = bytes;
        }

        String text() {
            return new String(bytes, StandardCharsets.UTF_8);
        }
    }

    private static String text(Map<String, Part> form, String name) {
        Part part = form.get(name);
        return part == null ? "" : part.text().trim();
    }

    /** The parts of a multipart/form-data body by name; an empty map for any other body. */
    private static Map<String, Part> multipart(ForumServer.Call call) {
        Map<String, Part> parts = new LinkedHashMap<>();
        String type = call.request.getHeader("Content-Type");
        int at = type == null ? -1 : type.indexOf("boundary=");
        if (at < 0)
            return parts;
        byte[] body = call.request.getBody().clone().readByteArray();
        // ISO-8859-1 maps each byte to one char, so indexes into the string are indexes into the body.
        String raw = new String(body, StandardCharsets.ISO_8859_1);
        String delimiter = "--" + type.substring(at + 9).replace("\"", "").trim();
        int start = raw.indexOf(delimiter);
        while (start >= 0) {
            int headersFrom = start + delimiter.length() + 2;
            int next = raw.indexOf("\r\n" + delimiter, headersFrom);
            if (raw.startsWith("--", start + delimiter.length()) || next < 0)
                break;
            int headersEnd = raw.indexOf("\r\n\r\n", headersFrom);
            String headers = new String(body, headersFrom, headersEnd - headersFrom, StandardCharsets.UTF_8);
            String name = attribute(headers, "name");
            if (name != null)
                parts.put(name, new Part(attribute(headers, "filename"),
                        Arrays.copyOfRange(body, headersEnd + 4, next)));
            start = next + 2;
        }
        return parts;
    }

    private static String attribute(String headers, String name) {
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("[; ]" + name + "=\"([^\"]*)\"").matcher(headers);
        return m.find() ? m.group(1) : null;
    }
}

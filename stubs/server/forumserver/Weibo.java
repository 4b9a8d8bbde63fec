// Stand-in server: the microblog: feed, posts, comments, likes, topics, moderation.
package forumserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Predicate;

/**
 * Posts are kept as records (author, text, category, images, video, visibility, likes, comments) and
 * drawn for each caller as the app's WeiboBean: flags such as is_allow_delete and is_already_praise
 * depend on who asks. Lists are paged by offset: page_params is the offset of the next page, and a
 * page past the end has no infos and an empty next_page_params.
 */
final class Weibo {
    static final int PAGE_SIZE = 10;
    static final String HOST = "http://app.forum.example";

    final ForumServer server;
    /** Every post, oldest first; deleted posts leave the list. */
    final List<JsonObject> posts = new CopyOnWriteArrayList<>();
    final Map<String, JsonObject> byId = new ConcurrentHashMap<>();
    private long clock = System.currentTimeMillis() - 86_400_000L;

    private Weibo(ForumServer server) {
        this.server = server;
    }

    static void register(ForumServer server) {
        Weibo weibo = new Weibo(server);
        weibo.seed();
        weibo.routes();
    }

    // ------------------------------------------------------------------ routes

    private void routes() {
        server.route("other", "contentlist", call -> list(call, post -> true));
        server.route("QuanZi", "MainList", call -> {
            String category = call.param("category_id");
            String userId = call.param("user_id");
            String topic = call.param("topic_name");
            String activity = call.param("activity_id");
            JsonObject viewer = call.user;
            Predicate<JsonObject> filter = post -> true;
            if (!userId.isEmpty())
                filter = filter.and(post -> userId.equals(str(post, "user_id")));
            if (!topic.isEmpty())
                filter = filter.and(post -> str(post, "content").contains("#" + topic + "#"));
            if (!activity.isEmpty())
                filter = filter.and(post -> activity.equals(str(post, "activity_id")));
            if ("-2".equals(category))
                filter = filter.and(post -> "1".equals(str(post, "is_recommend")));
            else if ("-1".equals(category))
                filter = filter.and(post -> viewer != null && (id(viewer).equals(str(post, "user_id"))
                        || friendsOf(viewer).contains(str(post, "user_id"))));
            else if (!categoryName(category).isEmpty())
                filter = filter.and(post -> category.equals(str(post, "category_id")));
            // Any other category (-101 headlines, none) lists every post.
            return list(call, filter);
        });
        server.route("QuanZi", "MainInfo", call -> {
            JsonObject post = visiblePost(call);
            if (post == null)
                return ForumServer.toast("内容不存在或已被删除");
            JsonArray comments = post.getAsJsonArray("comments");
            int from = offset(call.param("page_params"));
            JsonObject info = new JsonObject();
            if (call.params.containsKey("page_params") && from >= comments.size() && from > 0) {
                // Past the last comment: the end of the paging.
                info.addProperty("next_page_params", "");
                return ForumServer.data(info);
            }
            JsonObject bean = draw(post, call.user);
            JsonArray page = new JsonArray();
            for (int i = from; i < Math.min(comments.size(), from + PAGE_SIZE); i++)
                page.add(drawComment(post, comments.get(i).getAsJsonObject(), call.user));
            bean.add("comment", page);
            info.add("infos", bean);
            info.addProperty("next_page_params", String.valueOf(from + PAGE_SIZE));
            return ForumServer.data(info);
        });
        server.route("QuanZi", "MainInfoPraise", call -> {
            JsonObject post = visiblePost(call);
            if (post == null)
                return ForumServer.toast("内容不存在或已被删除");
            String gender = call.param("gender");
            List<JsonObject> likers = new ArrayList<>();
            JsonArray praise = post.getAsJsonArray("praise");
            for (int i = praise.size() - 1; i >= 0; i--) {
                JsonObject user = server.users.get(praise.get(i).getAsString());
                if (user != null && (gender.isEmpty() || "0".equals(gender) || gender.equals(str(user, "gender"))))
                    likers.add(person(user));
            }
            return page(likers, call.param("page_params"));
        });
        server.route("QuanZi", "PraiseAdd", call -> {
            if (call.user == null)
                return mustLogin();
            JsonObject post = visiblePost(call);
            if (post == null)
                return ForumServer.toast("内容不存在或已被删除");
            JsonArray praise = post.getAsJsonArray("praise");
            if (praise.contains(new JsonPrimitive(id(call.user))))
                return ForumServer.toast("你已经赞过了");
            praise.add(id(call.user));
            return ForumServer.prompt("点赞成功", false);
        });
        server.route("QuanZi", "PraiseDelete", call -> {
            if (call.user == null)
                return mustLogin();
            JsonObject post = visiblePost(call);
            if (post == null)
                return ForumServer.toast("内容不存在或已被删除");
            if (!post.getAsJsonArray("praise").remove(new JsonPrimitive(id(call.user))))
                return ForumServer.toast("你还没有赞过");
            return ForumServer.prompt("已取消点赞", false);
        });
        server.route("QuanZi", "CommentAdd", call -> {
            if (call.user == null)
                return mustLogin();
            JsonObject post = visiblePost(call);
            if (post == null)
                return ForumServer.toast("内容不存在或已被删除");
            String content = call.param("content").trim();
            if (content.isEmpty())
                return ForumServer.toast("内容不能为空");
            String toUser = "";
            if (!call.param("comment_id").isEmpty()) {
                JsonObject target = comment(post, call.param("comment_id"));
                if (target == null)
                    return ForumServer.toast("该评论已被删除");
                toUser = str(target, "user_id");
            }
            JsonObject comment = addComment(post, id(call.user), toUser, content);
            return ForumServer.data(drawComment(post, comment, call.user));
        });
        server.route("QuanZi", "CommentDelete", call -> {
            if (call.user == null)
                return mustLogin();
            for (JsonObject post : posts) {
                JsonObject comment = comment(post, call.param("comment_id"));
                if (comment == null)
                    continue;
                if (!mayDeleteComment(post, comment, call.user))
                    return ForumServer.toast("没有权限删除该评论");
                post.getAsJsonArray("comments").remove(comment);
                return ForumServer.prompt("删除成功", false);
            }
            return ForumServer.toast("该评论已被删除");
        });
        server.route("QuanZi", "CategorySubscribe", call -> {
            if (call.user == null)
                return mustLogin();
            JsonArray all = server.seed.getAsJsonObject("global_setting").getAsJsonObject("quanzi")
                    .getAsJsonArray("category_sub_sort_all");
            JsonArray chosen = new JsonArray();
            for (String id : call.param("ids").split(",")) {
                if (id.trim().isEmpty())
                    continue;
                if (category(all, id.trim()) == null)
                    return ForumServer.toast("分类不存在");
                if (!chosen.contains(new JsonPrimitive(id.trim())))
                    chosen.add(id.trim());
            }
            for (JsonElement category : all)
                if ("1".equals(str(category.getAsJsonObject(), "is_force_subscribe"))
                        && !chosen.contains(category.getAsJsonObject().get("id")))
                    return ForumServer.toast("「" + str(category.getAsJsonObject(), "name") + "」为必选分类");
            call.user.add("quanzi_category_subscribe", chosen);
            JsonObject quanzi = new JsonObject();
            quanzi.add("category_sub_sort_all", all.deepCopy());
            categoriesFor(quanzi, call.user);
            JsonObject reply = new JsonObject();
            reply.add("category_sub_sort_all", quanzi.get("category_sub_sort_all"));
            return ForumServer.data(reply);
        });
    }

    /**
     * Orders the global setting's categories for the user who chose them: the subscribed ones first,
     * in the chosen order, then the rest; the subscribe flags and the two split lists follow.
     */
    static void categoriesFor(JsonObject quanzi, JsonObject user) {
        if (quanzi == null || user == null || !user.has("quanzi_category_subscribe") || !quanzi.has("category_sub_sort_all"))
            return;
        JsonArray chosen = user.getAsJsonArray("quanzi_category_subscribe");
        JsonArray all = quanzi.getAsJsonArray("category_sub_sort_all");
        JsonArray sorted = new JsonArray();
        JsonArray subscribed = new JsonArray();
        JsonArray others = new JsonArray();
        for (JsonElement id : chosen) {
            JsonObject category = category(all, id.getAsString());
            if (category != null) {
                category = category.deepCopy();
                category.addProperty("is_subscribe", "1");
                sorted.add(category);
                subscribed.add(category);
            }
        }
        for (JsonElement element : all) {
            JsonObject category = element.getAsJsonObject();
            if (!chosen.contains(category.get("id"))) {
                category = category.deepCopy();
                category.addProperty("is_subscribe", "0");
                sorted.add(category);
                others.add(category);
            }
        }
        quanzi.add("category_sub_sort_all", sorted);
        quanzi.add("category_sub_loginuser_subscribe", subscribed);
        quanzi.add("category_sub_loginuser_not_subscribe", others);
    }

    private static JsonObject category(JsonArray all, String id) {
        for (JsonElement category : all)
            if (id.equals(str(category.getAsJsonObject(), "id")))
                return category.getAsJsonObject();
        return null;
    }

    // ------------------------------------------------------------------ lists

    /** The posts the caller may see that pass the filter, pinned ones first, then newest first. */
    private JsonObject list(ForumServer.Call call, Predicate<JsonObject> filter) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject post : posts)
            if (visible(post, call.user) && filter.test(post))
                found.add(post);
        found.sort(Comparator.<JsonObject, Boolean>comparing(post -> !"1".equals(str(post, "is_top")))
                .thenComparing(post -> -post.get("time").getAsLong()));
        List<JsonObject> drawn = new ArrayList<>();
        for (JsonObject post : found)
            drawn.add(draw(post, call.user));
        return page(drawn, call.param("page_params"));
    }

    /** One page of the items: infos and the offset of the next page; null infos past the end. */
    static JsonObject page(List<JsonObject> items, String pageParams) {
        int from = offset(pageParams);
        JsonObject reply = new JsonObject();
        if (from >= items.size()) {
            reply.addProperty("next_page_params", "");
            return ForumServer.data(reply);
        }
        JsonArray infos = new JsonArray();
        for (int i = from; i < Math.min(items.size(), from + PAGE_SIZE); i++)
            infos.add(items.get(i));
        reply.add("infos", infos);
        reply.addProperty("next_page_params", String.valueOf(from + PAGE_SIZE));
        return ForumServer.data(reply);
    }

    private static int offset(String pageParams) {
        try {
            return pageParams == null || pageParams.isEmpty() ? 0 : Math.max(0, Integer.parseInt(pageParams));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    // ------------------------------------------------------------------ rules

    /** show_type 1 is public, 2 friends only, 3 the author only. */
    boolean visible(JsonObject post, JsonObject viewer) {
        String author = str(post, "user_id");
        boolean own = viewer != null && id(viewer).equals(author);
        switch (post.get("show_type").getAsInt()) {
            case 3:
                return own;
            case 2:
                return own || viewer != null && friendsOf(viewer).contains(author);
            default:
                return true;
        }
    }

    private JsonObject visiblePost(ForumServer.Call call) {
        JsonObject post = byId.get(call.param("main_id"));
        return post != null && visible(post, call.user) ? post : null;
    }

    /** Friends are named by the optional "friend_ids" of a user record. */
    List<String> friendsOf(JsonObject user) {
        List<String> friends = new ArrayList<>();
        if (user.has("friend_ids"))
            for (JsonElement id : user.getAsJsonArray("friend_ids"))
                friends.add(id.getAsString());
        return friends;
    }

    static boolean isAdmin(JsonObject user) {
        return user != null && "1".equals(str(user, "is_quanzi_admin"));
    }

    private boolean mayDeleteComment(JsonObject post, JsonObject comment, JsonObject user) {
        return id(user).equals(str(comment, "user_id")) || id(user).equals(str(post, "user_id")) || isAdmin(user);
    }

    private static JsonObject mustLogin() {
        return ForumServer.envelope("fail_user_mustlogin", "请先登录");
    }

    // ------------------------------------------------------------------ drawing

    /** The post as the viewer receives it: a WeiboBean without its comment page. */
    JsonObject draw(JsonObject post, JsonObject viewer) {
        JsonObject author = server.users.get(str(post, "user_id"));
        String viewerId = viewer == null ? "" : id(viewer);
        boolean own = viewerId.equals(str(post, "user_id"));
        boolean admin = isAdmin(viewer);
        JsonObject main = new JsonObject();
        main.addProperty("id", str(post, "id"));
        main.addProperty("category_id", str(post, "category_id"));
        main.addProperty("category_name", categoryName(str(post, "category_id")));
        main.addProperty("user_id", id(author));
        main.addProperty("user_name", str(author, "name"));
        main.addProperty("user_auto_name", str(author, "name"));
        main.addProperty("user_head_portrait", str(author, "head_portrait"));
        main.addProperty("user_gender", str(author, "gender"));
        main.addProperty("user_age", "");
        main.addProperty("member_group_name", "");
        main.addProperty("stamp_name", "");
        main.addProperty("content", str(post, "content"));
        main.addProperty("location_address", str(post, "location_address"));
        main.addProperty("location_coordinate", str(post, "location_coordinate"));
        main.addProperty("time", new SimpleDateFormat("MM-dd HH:mm").format(new Date(post.get("time").getAsLong())));
        main.add("image", post.getAsJsonArray("images").deepCopy());
        main.add("video", post.has("video") ? post.get("video").deepCopy() : new JsonObject());
        main.addProperty("show_type", post.get("show_type").getAsInt());
        main.addProperty("activity_id", post.has("activity_id") ? str(post, "activity_id") : "0");
        main.addProperty("activity_name", "");
        main.addProperty("comment_total_num", String.valueOf(post.getAsJsonArray("comments").size()));
        main.addProperty("praise_total_num", String.valueOf(post.getAsJsonArray("praise").size()));
        main.addProperty("gift_presented_user_total_num", "0");
        main.addProperty("gift_presented_total_num", "0");
        main.addProperty("is_image_blur", "0");
        main.addProperty("is_top", str(post, "is_top"));
        main.addProperty("is_recommend", str(post, "is_recommend"));
        main.addProperty("is_already_attent", "0");
        main.addProperty("is_allow_report", own ? "0" : "1");
        main.addProperty("is_allow_update", own ? "1" : "0");
        main.addProperty("is_allow_delete", own || admin ? "1" : "0");
        main.addProperty("is_allow_user_shielduser", own || viewer == null ? "0" : "1");
        main.addProperty("is_allow_admin_shielduser", admin && !own ? "1" : "0");
        main.addProperty("is_allow_admin_banpostuser", admin && !own ? "1" : "0");
        main.addProperty("is_allow_admin_recommend", admin ? "1" : "0");
        main.addProperty("is_allow_admin_top", admin ? "1" : "0");
        main.addProperty("is_allow_admin_show_type", admin || own ? "1" : "0");
        main.addProperty("is_allow_admin_gcoin_number_edit", admin ? "1" : "0");
        main.addProperty("share_title", str(author, "name") + "的动态");
        main.addProperty("share_desc", str(post, "content"));
        main.addProperty("share_url", HOST + "/app.php?c=quanzi&a=share&main_id=" + str(post, "id"));
        JsonArray images = post.getAsJsonArray("images");
        main.addProperty("share_image_url", images.size() > 0
                ? str(images.get(0).getAsJsonObject(), "thumb_url") : HOST + "/static/app/logo.png");

        JsonObject bean = new JsonObject();
        bean.add("main", main);
        JsonArray praise = post.getAsJsonArray("praise");
        bean.addProperty("is_already_praise", praise.contains(new JsonPrimitive(viewerId)) ? "1" : "0");
        bean.addProperty("is_already_gift_presented", "0");
        JsonArray likers = new JsonArray();
        for (int i = praise.size() - 1; i >= 0; i--) {
            JsonObject user = server.users.get(praise.get(i).getAsString());
            JsonObject like = new JsonObject();
            like.addProperty("user_id", id(user));
            like.addProperty("user_name", str(user, "name"));
            like.addProperty("user_head_portrait", str(user, "head_portrait"));
            likers.add(like);
        }
        bean.add("praise", likers);
        // The feed shows the newest few comments under each post.
        JsonArray comments = post.getAsJsonArray("comments");
        JsonArray shown = new JsonArray();
        for (int i = Math.max(0, comments.size() - 3); i < comments.size(); i++)
            shown.add(drawComment(post, comments.get(i).getAsJsonObject(), viewer));
        bean.add("comment", shown);
        bean.add("gift_presented", new JsonArray());
        bean.add("gift_presented_unique_user", new JsonArray());
        bean.addProperty("content_relation_id", str(post, "id"));
        bean.addProperty("content_relation_info_source", "1");
        return bean;
    }

    JsonObject drawComment(JsonObject post, JsonObject comment, JsonObject viewer) {
        JsonObject author = server.users.get(str(comment, "user_id"));
        JsonObject drawn = new JsonObject();
        drawn.addProperty("id", str(comment, "id"));
        drawn.addProperty("user_id", id(author));
        drawn.addProperty("user_name", str(author, "name"));
        drawn.addProperty("user_auto_name", str(author, "name"));
        drawn.addProperty("user_head_portrait", str(author, "head_portrait"));
        drawn.addProperty("user_gender", str(author, "gender"));
        JsonObject to = server.users.get(str(comment, "to_user_id"));
        drawn.addProperty("to_user_id", to == null ? "" : id(to));
        drawn.addProperty("to_user_name", to == null ? "" : str(to, "name"));
        drawn.addProperty("to_user_auto_name", to == null ? "" : str(to, "name"));
        drawn.addProperty("content", str(comment, "content"));
        drawn.addProperty("time", new SimpleDateFormat("MM-dd HH:mm").format(new Date(comment.get("time").getAsLong())));
        drawn.addProperty("is_allow_delete", viewer != null && mayDeleteComment(post, comment, viewer) ? "1" : "0");
        return drawn;
    }

    /** A user as the person lists (PersonData) show one. */
    JsonObject person(JsonObject user) {
        JsonObject person = new JsonObject();
        for (String key : new String[]{"id", "name", "head_portrait", "gender", "area", "self_introduction"})
            person.addProperty(key, str(user, key));
        person.addProperty("auto_name", str(user, "name"));
        return person;
    }

    private String categoryName(String id) {
        JsonObject category = category(server.seed.getAsJsonObject("global_setting").getAsJsonObject("quanzi")
                .getAsJsonArray("category_sub_sort_all"), id);
        return category == null ? "" : str(category, "name");
    }

    private static JsonObject comment(JsonObject post, String commentId) {
        for (JsonElement comment : post.getAsJsonArray("comments"))
            if (commentId.equals(str(comment.getAsJsonObject(), "id")))
                return comment.getAsJsonObject();
        return null;
    }

    static String str(JsonObject object, String key) {
        return object == null || !object.has(key) || object.get(key).isJsonNull() ? "" : object.get(key).getAsString();
    }

    static String id(JsonObject user) {
        return str(user, "id");
    }

    // ------------------------------------------------------------------ records and seed

    JsonObject addPost(String userId, String category, String content, JsonArray images, JsonObject video) {
        JsonObject post = new JsonObject();
        post.addProperty("id", server.newId());
        post.addProperty("user_id", userId);
        post.addProperty("category_id", category);
        post.addProperty("content", content);
        post.addProperty("time", tick());
        post.addProperty("show_type", 1);
        post.addProperty("is_top", "0");
        post.addProperty("is_recommend", "0");
        post.add("images", images == null ? new JsonArray() : images);
        if (video != null)
            post.add("video", video);
        post.add("praise", new JsonArray());
        post.add("comments", new JsonArray());
        posts.add(post);
        byId.put(str(post, "id"), post);
        return post;
    }

    JsonObject addComment(JsonObject post, String userId, String toUserId, String content) {
        JsonObject comment = new JsonObject();
        comment.addProperty("id", server.newId());
        comment.addProperty("user_id", userId);
        comment.addProperty("to_user_id", toUserId);
        comment.addProperty("content", content);
        comment.addProperty("time", tick());
        post.getAsJsonArray("comments").add(comment);
        return comment;
    }

    private synchronized long tick() {
        clock = Math.max(clock + 60_000L, System.currentTimeMillis() - 86_400_000L);
        return clock;
    }

    static JsonObject image(String id, String path, int width, int height) {
        JsonObject image = new JsonObject();
        image.addProperty("id", id);
        image.addProperty("thumb_url", HOST + path + "?thumb=1");
        image.addProperty("hd_url", HOST + path);
        image.addProperty("show_type", width > height * 3 ? "long_width" : height > width * 3 ? "long_height" : "normal");
        image.addProperty("width", width);
        image.addProperty("height", height);
        image.addProperty("thumb_width", Math.min(width, 300));
        image.addProperty("thumb_height", Math.min(width, 300) * height / width);
        return image;
    }

    /** A few posts from the seed users: pictures, a video, a friends-only post, comments and likes. */
    private void seed() {
        JsonArray ride = new JsonArray();
        for (int i = 1; i <= 3; i++)
            ride.add(image("img-ride-" + i, "/static/quanzi/ride" + i + ".jpg", 800, 600));
        JsonObject p1 = addPost("2", "2", "周末去鉴湖骑行，风景真好 #骑行#", ride, null);
        p1.addProperty("is_recommend", "1");
        p1.addProperty("location_address", "绍兴市 鉴湖");
        JsonObject c1 = addComment(p1, "1", "", "下次带上我！");
        addComment(p1, "2", str(c1, "user_id"), "好啊，周六见");
        p1.getAsJsonArray("praise").add("1");

        JsonArray noodles = new JsonArray();
        noodles.add(image("img-noodles", "/static/quanzi/noodles.jpg", 600, 800));
        JsonObject p2 = addPost("1", "1", "老街新开的面馆，味道不错", noodles, null);
        addComment(p2, "2", "", "求地址");
        p2.getAsJsonArray("praise").add("2");

        JsonObject video = new JsonObject();
        video.addProperty("video_url", HOST + "/static/quanzi/lake.mp4");
        video.addProperty("preview_image_url", HOST + "/static/quanzi/lake.jpg");
        video.addProperty("preview_image_width", "640");
        video.addProperty("preview_image_height", "360");
        JsonObject p3 = addPost("2", "1", "湖边的傍晚", new JsonArray(), video);
        p3.addProperty("is_recommend", "1");

        addPost("3", "3", "第一次来这里，请多关照", new JsonArray(), null);

        JsonObject p5 = addPost("2", "2", "只给朋友看的小秘密", new JsonArray(), null);
        p5.addProperty("show_type", 2);

        JsonObject p6 = addPost("2", "3", "今晚一起看球吗", new JsonArray(), null);
        for (int i = 1; i <= 12; i++)
            addComment(p6, i % 2 == 0 ? "1" : "2", "", "第" + i + "条");
    }
}

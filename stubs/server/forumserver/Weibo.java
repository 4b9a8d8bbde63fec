// Stand-in server: the microblog: feed, posts, comments, likes, posting, moderation, topics, events and articles.
// Friends and follows are the server's one stores (ForumServer.friends, ForumServer.related); a post shows the paid
// gifts to it (Gifts); likes, comments and @ leave their users notices (ForumServer.notice), which Messages lists.
package forumserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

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
    /** Who does not see whom: "viewer" -> authors hidden from the viewer; "author>" -> viewers the author keeps out. */
    final Map<String, Set<String>> shields = new ConcurrentHashMap<>();
    /** Users whose posts a moderator hid from everyone. */
    final Set<String> siteShielded = ConcurrentHashMap.newKeySet();
    /** Silenced users: type (1 may read but not post, 2 may not log in) and the end time (0 for ever). */
    final Map<String, JsonObject> bans = new ConcurrentHashMap<>();
    final List<JsonObject> topics = new CopyOnWriteArrayList<>();
    final List<JsonObject> activities = new CopyOnWriteArrayList<>();
    final List<JsonObject> articles = new CopyOnWriteArrayList<>();
    /** Shares the app reported: platform, content_type and the item. */
    final List<JsonObject> shares = new CopyOnWriteArrayList<>();

    private Weibo(ForumServer server) {
        this.server = server;
    }

    private static final Map<ForumServer, Weibo> STATES = java.util.Collections.synchronizedMap(new java.util.WeakHashMap<>());

    /** The microblog state of a server, for other areas (who hides whose posts). */
    static Weibo of(ForumServer server) {
        return STATES.get(server);
    }

    /** True when userId chose not to see otherId's posts. */
    boolean hides(String userId, String otherId) {
        return shielded(userId, otherId);
    }

    static void register(ForumServer server) {
        Weibo weibo = new Weibo(server);
        STATES.put(server, weibo);
        weibo.seed();
        weibo.routes();
        weibo.moderation();
        weibo.topicsEventsArticles();
        weibo.posting();
    }

    // ------------------------------------------------------------------ routes

    private void routes() {
        // 新动态: the posts and the articles, newest first; articles as big pictures.
        server.route("other", "contentlist", call -> {
            List<JsonObject> items = new ArrayList<>();
            for (JsonObject post : posts)
                if (visible(post, call.user))
                    items.add(post);
            items.addAll(articles);
            items.sort(Comparator.<JsonObject, Boolean>comparing(item -> !pinned(item))
                    .thenComparing(item -> -item.get("time").getAsLong()));
            List<JsonObject> drawn = new ArrayList<>();
            for (JsonObject item : items)
                drawn.add(item.has("url") ? drawArticle(item, true) : draw(item, call.user));
            return page(drawn, call.param("page_params"));
        });
        server.route("QuanZi", "MainList", call -> {
            String category = call.param("category_id");
            String userId = call.param("user_id");
            String topic = topicName(call.param("topic_name"));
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
            JsonObject activity = activity(str(post, "activity_id"));
            if (activity != null)
                info.add("activity", drawActivityOfPost(activity));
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
            notice(str(post, "user_id"), call.user, post, "praise_add", "quanzi_praise_insert", "", "");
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
            if (silenced(call.user) != null)
                return ForumServer.toast(silencedMessage(call.user));
            String toUser = "";
            if (!call.param("comment_id").isEmpty()) {
                JsonObject target = comment(post, call.param("comment_id"));
                if (target == null)
                    return ForumServer.toast("该评论已被删除");
                toUser = str(target, "user_id");
            }
            JsonObject comment = addComment(post, id(call.user), toUser, content);
            for (String to : new LinkedHashSet<>(Arrays.asList(str(post, "user_id"), toUser)))
                notice(to, call.user, post, "comment_add", "quanzi_comment_insert", content, toUser);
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

    // ------------------------------------------------------------------ posting

    /** Video signatures handed out, by user. */
    final Map<String, String> videoSigns = new ConcurrentHashMap<>();
    /** Uploaded pictures by their path on the server (Assets answers those paths with a plain picture). */
    final Map<String, byte[]> uploads = new ConcurrentHashMap<>();

    private void posting() {
        server.route("qcloud", "apisign", call -> {
            if (call.user == null)
                return mustLogin();
            String sign = UUID.randomUUID().toString().replace("-", "");
            videoSigns.put(id(call.user), sign);
            JsonObject reply = new JsonObject();
            reply.addProperty("api_sign", sign);
            return ForumServer.data(reply);
        });
        // A post: a multipart form with text fields and image_N files, or (after a video upload) a
        // POST whose fields are all in the query.
        server.route("QuanZi", "MainAdd", call -> {
            if (call.user == null)
                return mustLogin();
            if (silenced(call.user) != null)
                return ForumServer.toast(silencedMessage(call.user));
            Map<String, String> fields = new LinkedHashMap<>(call.params);
            Map<String, byte[]> files = new TreeMap<>(Comparator.comparingInt(Weibo::imageIndex));
            String type = call.request.getHeader("Content-Type");
            if (type != null && type.startsWith("multipart/form-data"))
                readMultipart(call.request.getBody().readByteArray(), type.substring(type.indexOf("boundary=") + 9), fields, files);
            String content = fields.getOrDefault("content", "").trim();
            String videoUrl = fields.getOrDefault("video_qcloud_url", "");
            if (content.isEmpty() && files.isEmpty() && videoUrl.isEmpty())
                return ForumServer.toast("内容不能为空");
            int max = server.seed.getAsJsonObject("global_setting").getAsJsonObject("quanzi").get("main_content_max_length").getAsInt();
            if (content.codePointCount(0, content.length()) > max)
                return ForumServer.toast("内容不能超过" + max + "字");
            if (files.size() > 9)
                return ForumServer.toast("最多只能发9张图片");
            String showType = fields.getOrDefault("show_type", "");
            if (!showType.isEmpty() && !showType.matches("[1-5]"))
                return ForumServer.toast("可见范围不正确");
            String activityId = fields.getOrDefault("activity_id", "");
            if (!activityId.isEmpty() && activity(activityId) == null)
                return ForumServer.toast("活动不存在");
            JsonObject video = null;
            if (!videoUrl.isEmpty()) {
                if (!videoSigns.containsKey(id(call.user)))
                    return ForumServer.toast("视频上传未经签名");
                if (!fields.getOrDefault("video_preview_image_width", "").matches("[1-9]\\d*")
                        || !fields.getOrDefault("video_preview_image_height", "").matches("[1-9]\\d*"))
                    return ForumServer.toast("视频信息不完整");
                video = new JsonObject();
                video.addProperty("video_url", videoUrl);
                video.addProperty("preview_image_url", fields.getOrDefault("video_qcloud_cover_url", ""));
                video.addProperty("preview_image_width", fields.get("video_preview_image_width"));
                video.addProperty("preview_image_height", fields.get("video_preview_image_height"));
                video.addProperty("remote_id", fields.getOrDefault("video_qcloud_remote_id", ""));
            }
            List<BufferedImage> pictures = new ArrayList<>();
            for (byte[] file : files.values()) {
                BufferedImage picture;
                try {
                    picture = ImageIO.read(new ByteArrayInputStream(file));
                } catch (IOException e) {
                    picture = null;
                }
                if (picture == null)
                    return ForumServer.toast("图片格式不正确");
                pictures.add(picture);
            }
            JsonObject post = addPost(id(call.user), "", content, new JsonArray(), video);
            String postId = str(post, "id");
            List<byte[]> bytes = new ArrayList<>(files.values());
            for (int i = 0; i < pictures.size(); i++) {
                String path = "/upload/quanzi/" + postId + "_" + i + ".jpg";
                uploads.put(path, bytes.get(i));
                post.getAsJsonArray("images").add(image(postId + "-" + i, path, pictures.get(i).getWidth(), pictures.get(i).getHeight()));
            }
            if (!showType.isEmpty())
                post.addProperty("show_type", Integer.parseInt(showType));
            post.addProperty("location_address", fields.getOrDefault("location_address", ""));
            post.addProperty("location_coordinate", fields.getOrDefault("location_coordinate", ""));
            if (!activityId.isEmpty())
                post.addProperty("activity_id", activityId);
            // Those @'d by name in the text.
            Set<String> named = new HashSet<>();
            for (Matcher at = Pattern.compile("@([^\\s@#]+)").matcher(content); at.find(); )
                named.add(at.group(1));
            for (JsonObject user : server.users.values())
                if (named.contains(str(user, "name")))
                    notice(id(user), call.user, post, "at_add", "quanzi_atuser_insert", content, "");
            JsonObject reply = new JsonObject();
            reply.addProperty("main_id", postId);
            return ForumServer.data(reply);
        });
        // The people a user may @: friends and follows, and whoever they met in the microblog
        // (authors they liked or commented on, and those who liked or commented on theirs).
        server.route("user", "friendly_relation_list", call -> {
            if (call.user == null)
                return mustLogin();
            String me = id(call.user);
            Set<String> ids = new LinkedHashSet<>(friendsOf(call.user));
            ids.addAll(new ArrayList<>(server.related("follow", me)));
            for (JsonObject post : posts) {
                String author = str(post, "user_id");
                Set<String> met = new LinkedHashSet<>();
                for (JsonElement liker : post.getAsJsonArray("praise"))
                    met.add(liker.getAsString());
                for (JsonElement comment : post.getAsJsonArray("comments"))
                    met.add(str(comment.getAsJsonObject(), "user_id"));
                if (author.equals(me))
                    ids.addAll(met);
                else if (met.contains(me))
                    ids.add(author);
            }
            ids.remove(me);
            List<JsonObject> people = new ArrayList<>();
            for (String id : ids)
                if (server.users.containsKey(id))
                    people.add(person(server.users.get(id)));
            return page(people, call.param("page_params"));
        });
    }

    private static int imageIndex(String name) {
        try {
            return Integer.parseInt(name.substring(name.indexOf('_') + 1));
        } catch (RuntimeException e) {
            return Integer.MAX_VALUE;
        }
    }

    /** Splits a multipart/form-data body into its text fields and its files (image_N). */
    static void readMultipart(byte[] body, String boundary, Map<String, String> fields, Map<String, byte[]> files) {
        if (boundary.startsWith("\""))
            boundary = boundary.substring(1, boundary.length() - 1);
        byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int at = indexOf(body, delimiter, 0);
        while (at >= 0) {
            int start = at + delimiter.length;
            if (start + 2 <= body.length && body[start] == '-' && body[start + 1] == '-')
                break;
            int headersEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            int next = indexOf(body, delimiter, headersEnd);
            if (headersEnd < 0 || next < 0)
                break;
            String headers = new String(body, start, headersEnd - start, StandardCharsets.UTF_8);
            byte[] value = Arrays.copyOfRange(body, headersEnd + 4, next - 2);
            Matcher name = Pattern.compile("name=\"([^\"]*)\"").matcher(headers);
            if (name.find()) {
                if (headers.contains("filename="))
                    files.put(name.group(1), value);
                else
                    fields.put(name.group(1), new String(value, StandardCharsets.UTF_8));
            }
            at = next;
        }
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(0, from); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++)
                if (data[i + j] != pattern[j])
                    continue outer;
            return i;
        }
        return -1;
    }

    // ------------------------------------------------------------------ moderation

    private void moderation() {
        server.route("QuanZi", "MainDelete", call -> asAuthorOrAdmin(call, post -> {
            posts.remove(post);
            byId.remove(str(post, "id"));
            return ForumServer.prompt("删除成功", true);
        }));
        server.route("QuanZi", "ImageDelete", call -> asAuthorOrAdmin(call, post -> {
            JsonArray images = post.getAsJsonArray("images");
            for (JsonElement image : images)
                if (call.param("image_id").equals(str(image.getAsJsonObject(), "id"))) {
                    images.remove(image);
                    return ForumServer.prompt("图片已删除", true);
                }
            return ForumServer.toast("图片不存在");
        }));
        server.route("QuanZi", "MainUpdate", call -> asAuthorOrAdmin(call, post -> {
            if (!call.param("show_type").matches("[1-5]"))
                return ForumServer.toast("可见范围不正确");
            post.addProperty("show_type", Integer.parseInt(call.param("show_type")));
            return ForumServer.prompt("设置成功", true);
        }));
        server.route("QuanZi", "RecommendAdd", call -> asAdmin(call, post -> flag(post, "is_recommend", "1", "已推荐")));
        server.route("QuanZi", "RecommendDelete", call -> asAdmin(call, post -> flag(post, "is_recommend", "0", "已取消推荐")));
        server.route("QuanZi", "TopAdd", call -> asAdmin(call, post -> {
            String days = call.param("time");
            if (!days.isEmpty() && !days.matches("\\d+"))
                return ForumServer.toast("置顶时间不正确");
            post.addProperty("top_until", days.isEmpty() ? 0 : System.currentTimeMillis() + Long.parseLong(days) * 86_400_000L);
            return flag(post, "is_top", "1", "已置顶");
        }));
        server.route("QuanZi", "TopDelete", call -> asAdmin(call, post -> flag(post, "is_top", "0", "已取消置顶")));
        server.route("QuanZi", "ShieldUserAdd", call -> shield(call, true));
        server.route("QuanZi", "ShieldUserDelete", call -> shield(call, false));
        server.route("QuanZi", "ShieldUserList", call -> {
            if (call.user == null)
                return mustLogin();
            Set<String> ids = shields.get("2".equals(call.param("operate")) ? id(call.user) + ">" : id(call.user));
            List<JsonObject> people = new ArrayList<>();
            if (ids != null)
                for (String id : ids)
                    if (server.users.containsKey(id))
                        people.add(person(server.users.get(id)));
            return page(people, call.param("page_params"));
        });
        server.route("QuanZi", "BanpostUserAdd", call -> {
            if (call.user == null)
                return mustLogin();
            if (!isAdmin(call.user))
                return ForumServer.toast("没有权限");
            JsonObject user = server.users.get(call.param("user_id"));
            if (user == null)
                return ForumServer.toast("用户不存在");
            if (!call.param("type").matches("[12]") || !call.param("banpost_time").matches("\\d+"))
                return ForumServer.toast("请选择禁言方式和时长");
            long days = Long.parseLong(call.param("banpost_time"));
            JsonObject ban = new JsonObject();
            ban.addProperty("type", call.param("type"));
            ban.addProperty("until", days == 0 ? 0 : System.currentTimeMillis() + days * 86_400_000L);
            bans.put(id(user), ban);
            // Not allowed to log in: the user's sessions end now.
            if ("2".equals(call.param("type")))
                server.sessions.values().removeIf(id(user)::equals);
            return ForumServer.prompt("已禁言", true);
        });
        server.route("gcoin", "edit_number", call -> {
            if (call.user == null)
                return mustLogin();
            if (!isAdmin(call.user))
                return ForumServer.toast("没有权限");
            JsonObject post = byId.get(call.param("quanzi_main_id"));
            if (!"quanzi_main_award".equals(call.param("type")) || post == null)
                return ForumServer.toast("内容不存在或已被删除");
            if (!call.param("operate_type").matches("[+-]") || !call.param("operate_num").matches("[1-9]\\d{0,3}"))
                return ForumServer.toast("请选择金币数量");
            if (call.param("reason").isEmpty())
                return ForumServer.toast("请选择理由");
            JsonObject author = server.users.get(str(post, "user_id"));
            int balance = author.has("gcoin_num") ? author.get("gcoin_num").getAsInt() : 0;
            int change = Integer.parseInt(call.param("operate_num")) * ("-".equals(call.param("operate_type")) ? -1 : 1);
            if (balance + change < 0)
                return ForumServer.toast("该用户金币不足");
            author.addProperty("gcoin_num", balance + change);
            return ForumServer.prompt("操作成功", true);
        });
        server.route("other", "sharebehavioradd", call -> {
            String type = call.param("content_type");
            String key = type.equals("quanzi_main") ? "quanzi_main_id" : type.equals("quanzi_topic") ? "quanzi_topic_name"
                    : type.equals("activity") ? "activity_id" : type.equals("invite_activity") ? "invite_activity_id"
                    : type.equals("user") ? "to_user_id" : type.equals("webview") ? "url" : "";
            if (key.isEmpty() || call.param(key).isEmpty() || call.param("platform").isEmpty())
                return ForumServer.toast("分享内容不正确");
            JsonObject share = new JsonObject();
            share.addProperty("user_id", id(call.user));
            share.addProperty("platform", call.param("platform"));
            share.addProperty("content_type", type);
            share.addProperty(key, call.param(key));
            shares.add(share);
            return ForumServer.prompt("分享成功", false);
        });
    }

    private JsonObject shield(ForumServer.Call call, boolean add) {
        if (call.user == null)
            return mustLogin();
        String userId = call.param("user_id");
        if (!server.users.containsKey(userId) || userId.equals(id(call.user)))
            return ForumServer.toast("用户不存在");
        if ("admin".equals(call.param("type"))) {
            if (!isAdmin(call.user))
                return ForumServer.toast("没有权限");
            if (add)
                siteShielded.add(userId);
            else
                siteShielded.remove(userId);
        } else {
            String key = "2".equals(call.param("operate")) ? id(call.user) + ">" : id(call.user);
            Set<String> set = shields.computeIfAbsent(key, k -> ConcurrentHashMap.newKeySet());
            if (add)
                set.add(userId);
            else
                set.remove(userId);
        }
        return ForumServer.prompt(add ? "已屏蔽" : "已取消屏蔽", true);
    }

    private JsonObject asAuthorOrAdmin(ForumServer.Call call, Function<JsonObject, JsonObject> action) {
        if (call.user == null)
            return mustLogin();
        JsonObject post = byId.get(call.param("main_id"));
        if (post == null)
            return ForumServer.toast("内容不存在或已被删除");
        if (!id(call.user).equals(str(post, "user_id")) && !isAdmin(call.user))
            return ForumServer.toast("没有权限");
        return action.apply(post);
    }

    private JsonObject asAdmin(ForumServer.Call call, Function<JsonObject, JsonObject> action) {
        if (call.user == null)
            return mustLogin();
        if (!isAdmin(call.user))
            return ForumServer.toast("没有权限");
        JsonObject post = byId.get(call.param("main_id"));
        return post == null ? ForumServer.toast("内容不存在或已被删除") : action.apply(post);
    }

    private static JsonObject flag(JsonObject post, String name, String value, String message) {
        post.addProperty(name, value);
        return ForumServer.prompt(message, true);
    }

    /** The user's ban if it is still running, else null. */
    JsonObject silenced(JsonObject user) {
        JsonObject ban = bans.get(id(user));
        if (ban == null)
            return null;
        long until = ban.get("until").getAsLong();
        return until == 0 || until > System.currentTimeMillis() ? ban : null;
    }

    private String silencedMessage(JsonObject user) {
        long until = silenced(user).get("until").getAsLong();
        return until == 0 ? "你已被永久禁言" : "你已被禁言，解除时间：" + new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(until));
    }

    // ------------------------------------------------------------------ topics, events, articles

    private static final String SORT_TYPES = "[{\"name\":\"最新\",\"value\":\"main_id_desc\"},{\"name\":\"最热\",\"value\":\"praise_desc\"}]";

    private void topicsEventsArticles() {
        server.route("QuanZi", "Topiclist", call -> {
            String keyword = call.param("search_keyword");
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject topic : allTopics()) {
                JsonObject drawn = drawTopic(str(topic, "name"));
                if (!keyword.isEmpty() && !str(topic, "name").contains(keyword))
                    continue;
                if ("1".equals(call.param("is_recommend")) && !"1".equals(str(topic, "is_recommend")))
                    continue;
                if ("1".equals(call.param("is_must_have_data")) && drawn.get("main_total_num").getAsInt() == 0)
                    continue;
                found.add(drawn);
            }
            if ("hot".equals(call.param("list_sort_type")))
                found.sort(Comparator.comparing(topic -> -topic.get("main_total_num").getAsInt()));
            return page(found, call.param("page_params"));
        });
        server.route("QuanZi", "TopicInfo", call -> {
            String name = topicName(call.param("topic_name"));
            if (name.isEmpty())
                return ForumServer.toast("话题不存在");
            JsonObject topic = drawTopic(name);
            topic.add("quanzi_main_list_sort_types", new JsonParser().parse(SORT_TYPES));
            JsonObject reply = new JsonObject();
            reply.add("topic", topic);
            return ForumServer.data(reply);
        });
        server.route("Activity", "List", call -> {
            List<JsonObject> drawn = new ArrayList<>();
            for (int i = activities.size() - 1; i >= 0; i--)
                drawn.add(drawActivityItem(activities.get(i), call.user));
            return page(drawn, call.param("page_params"));
        });
        server.route("Activity", "Info", call -> {
            JsonObject activity = activity(call.param("id"));
            JsonObject reply = new JsonObject();
            if (activity == null)
                return ForumServer.data(reply);
            activity.addProperty("click_num", activity.get("click_num").getAsInt() + 1);
            JsonObject info = new JsonObject();
            for (String key : new String[]{"id", "name", "icon_url", "status_desc", "content_url"})
                info.addProperty(key, str(activity, key));
            info.addProperty("click_num", str(activity, "click_num"));
            info.addProperty("info_add_total_num", String.valueOf(postsOf(activity).size()));
            info.addProperty("share_title", str(activity, "name"));
            info.addProperty("share_url", HOST + "/app.php?c=activity&a=shareinfo&id=" + str(activity, "id"));
            info.addProperty("share_image_url", str(activity, "icon_url"));
            info.add("quanzi_main_list_sort_types", new JsonParser().parse(SORT_TYPES));
            reply.add("activity", info);
            reply.add("sponsor", activity.get("sponsor").deepCopy());
            return ForumServer.data(reply);
        });
        server.route("Article", "List", call -> {
            List<JsonObject> drawn = new ArrayList<>();
            for (JsonObject article : sortedArticles())
                drawn.add(drawArticle(article, false));
            return page(drawn, call.param("page_params"));
        });
    }

    /** A topic name without its # marks. */
    static String topicName(String name) {
        return name.replace("#", "").trim();
    }

    /** The seeded topics, then any other #topic# the posts name. */
    private List<JsonObject> allTopics() {
        List<JsonObject> all = new ArrayList<>(topics);
        Matcher m;
        for (JsonObject post : posts) {
            m = Pattern.compile("#([^#\\s]+)#").matcher(str(post, "content"));
            while (m.find()) {
                String name = m.group(1);
                if (all.stream().noneMatch(topic -> name.equals(str(topic, "name")))) {
                    JsonObject topic = new JsonObject();
                    topic.addProperty("name", name);
                    topic.addProperty("icon_url", HOST + "/static/topic/default.png");
                    all.add(topic);
                }
            }
        }
        return all;
    }

    /** The topic as TopicInfo: its picture, and how many pictures and people its posts have. */
    private JsonObject drawTopic(String name) {
        JsonObject record = null;
        for (JsonObject topic : topics)
            if (name.equals(str(topic, "name")))
                record = topic;
        int images = 0, count = 0;
        Set<String> people = new HashSet<>();
        for (JsonObject post : posts)
            if (str(post, "content").contains("#" + name + "#")) {
                count++;
                images += post.getAsJsonArray("images").size();
                people.add(str(post, "user_id"));
            }
        JsonObject drawn = new JsonObject();
        drawn.addProperty("name", name);
        drawn.addProperty("icon_url", record == null ? HOST + "/static/topic/default.png" : str(record, "icon_url"));
        drawn.addProperty("image_total_num", String.valueOf(images));
        drawn.addProperty("user_total_num", String.valueOf(people.size()));
        drawn.addProperty("main_total_num", count);
        drawn.addProperty("share_title", "#" + name + "#");
        drawn.addProperty("share_url", HOST + "/app.php?c=quanzi&a=sharelist&topic_name=" + name);
        drawn.addProperty("share_image_url", str(drawn, "icon_url"));
        return drawn;
    }

    JsonObject activity(String id) {
        for (JsonObject activity : activities)
            if (id.equals(str(activity, "id")))
                return activity;
        return null;
    }

    private List<JsonObject> postsOf(JsonObject activity) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject post : posts)
            if (str(activity, "id").equals(str(post, "activity_id")))
                found.add(post);
        return found;
    }

    /** An event as a feed item: cover, names and its newest authors (source 3). */
    private JsonObject drawActivityItem(JsonObject activity, JsonObject viewer) {
        JsonObject main = new JsonObject();
        for (String key : new String[]{"id", "name", "sub_name", "icon_url"})
            main.addProperty(key, str(activity, key));
        List<JsonObject> joined = postsOf(activity);
        main.addProperty("quanzi_main_total_num", String.valueOf(joined.size()));
        JsonArray authors = new JsonArray();
        Set<String> seen = new HashSet<>();
        for (int i = joined.size() - 1; i >= 0 && authors.size() < 3; i--) {
            JsonObject user = server.users.get(str(joined.get(i), "user_id"));
            if (user != null && seen.add(id(user))) {
                JsonObject author = new JsonObject();
                author.addProperty("id", id(user));
                author.addProperty("name", str(user, "name"));
                author.addProperty("head_portrait", str(user, "head_portrait"));
                authors.add(author);
            }
        }
        main.add("quanzi_main_newest_authors", authors);
        JsonObject bean = new JsonObject();
        bean.add("main", main);
        bean.addProperty("content_relation_id", str(activity, "id"));
        bean.addProperty("content_relation_info_source", "3");
        return bean;
    }

    /** The block about a post's event that the post's page shows. */
    private JsonObject drawActivityOfPost(JsonObject activity) {
        List<JsonObject> joined = postsOf(activity);
        JsonObject drawn = new JsonObject();
        drawn.addProperty("name", str(activity, "name"));
        drawn.addProperty("quanzi_main_total_num", String.valueOf(joined.size()));
        int images = 0;
        JsonArray newest = new JsonArray();
        for (int i = joined.size() - 1; i >= 0; i--) {
            JsonArray pictures = joined.get(i).getAsJsonArray("images");
            images += pictures.size();
            if (newest.size() < 3 && pictures.size() > 0) {
                JsonObject info = new JsonObject();
                info.addProperty("id", str(joined.get(i), "id"));
                info.addProperty("image_url", str(pictures.get(0).getAsJsonObject(), "thumb_url"));
                newest.add(info);
            }
        }
        drawn.addProperty("quanzi_image_total_num", String.valueOf(images));
        drawn.add("quanzi_newest_main_infos", newest);
        return drawn;
    }

    private List<JsonObject> sortedArticles() {
        List<JsonObject> sorted = new ArrayList<>(articles);
        sorted.sort(Comparator.<JsonObject, Boolean>comparing(article -> !"1".equals(str(article, "is_top")))
                .thenComparing(article -> -article.get("time").getAsLong()));
        return sorted;
    }

    /** An article as a feed item (source 2); in the home list as a big picture. */
    private JsonObject drawArticle(JsonObject article, boolean home) {
        JsonObject main = new JsonObject();
        for (String key : new String[]{"id", "title", "url", "is_top", "is_adv"})
            main.addProperty(key, str(article, key));
        main.addProperty("category_name", "资讯");
        main.addProperty("time", new SimpleDateFormat("MM-dd HH:mm").format(new Date(article.get("time").getAsLong())));
        main.add("images", article.get("images").deepCopy());
        main.addProperty("index_all_list_view_style", home ? "2" : "1");
        JsonObject bean = new JsonObject();
        bean.add("main", main);
        bean.addProperty("content_relation_id", str(article, "id"));
        bean.addProperty("content_relation_info_source", "2");
        return bean;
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
        Comparator<JsonObject> order = Comparator.comparing(post -> !pinned(post));
        if ("praise_desc".equals(call.param("list_sort_type")))
            order = order.thenComparing(post -> -post.getAsJsonArray("praise").size());
        found.sort(order.thenComparing(post -> -post.get("time").getAsLong()));
        List<JsonObject> drawn = new ArrayList<>();
        for (JsonObject post : found)
            drawn.add(draw(post, call.user));
        return page(drawn, call.param("page_params"));
    }

    /** Pinned, and the pin has not run out. */
    private static boolean pinned(JsonObject item) {
        long until = item.has("top_until") ? item.get("top_until").getAsLong() : 0;
        return "1".equals(str(item, "is_top")) && (until == 0 || until > System.currentTimeMillis());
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

    /**
     * show_type as WeiboVisiableSettingActivity numbers it: 1 everyone, 2 the author only, 3 everyone
     * (pictures blurred until a gift), 4 friends, 5 friends and fans. Shields hide posts too: the
     * viewer's own (operate 1), the author's against the viewer (operate 2) and a moderator's,
     * which hides the author's posts from everyone.
     */
    boolean visible(JsonObject post, JsonObject viewer) {
        String author = str(post, "user_id");
        String viewerId = viewer == null ? "" : id(viewer);
        if (viewerId.equals(author))
            return true;
        if (siteShielded.contains(author) || shielded(viewerId, author) || shielded(author + ">", viewerId))
            return false;
        switch (post.get("show_type").getAsInt()) {
            case 2:
                return false;
            case 4:
                return viewer != null && friendsOf(viewer).contains(author);
            case 5:
                return viewer != null && (friendsOf(viewer).contains(author) || People.of(server).follows(viewerId, author));
            default:
                return true;
        }
    }

    private boolean shielded(String key, String userId) {
        Set<String> set = shields.get(key);
        return set != null && set.contains(userId);
    }

    private JsonObject visiblePost(ForumServer.Call call) {
        JsonObject post = byId.get(call.param("main_id"));
        return post != null && visible(post, call.user) ? post : null;
    }

    /** The user's friends, from the server's one store (ForumServer.friends). */
    List<String> friendsOf(JsonObject user) {
        return new ArrayList<>(server.friends.getOrDefault(id(user), java.util.Collections.emptySet()));
    }

    /** Leaves the user a microblog notice about the post (ForumServer.notice, kind quanzi); none for one's own act. */
    private void notice(String toUserId, JsonObject from, JsonObject post, String type, String operation, String content,
                        String replyTo) {
        if (toUserId.equals(id(from)) || !server.users.containsKey(toUserId))
            return;
        JsonObject notice = new JsonObject();
        notice.addProperty("notice_type", type);
        notice.addProperty("operation_type", operation);
        notice.addProperty("from_user_id", id(from));
        notice.addProperty("to_user_id", replyTo);
        notice.addProperty("main_id", str(post, "id"));
        JsonArray images = post.getAsJsonArray("images");
        notice.addProperty("main_image_url", images.size() > 0 ? str(images.get(0).getAsJsonObject(), "thumb_url") : "");
        notice.addProperty("content", content);
        server.notice(toUserId, "quanzi", notice);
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
        JsonObject activity = activity(str(post, "activity_id"));
        main.addProperty("activity_id", activity == null ? "0" : str(activity, "id"));
        main.addProperty("activity_name", activity == null ? "" : str(activity, "name"));
        main.addProperty("comment_total_num", String.valueOf(post.getAsJsonArray("comments").size()));
        main.addProperty("praise_total_num", String.valueOf(post.getAsJsonArray("praise").size()));
        // The paid gifts to the post (Gifts' orders), by giver.
        JsonArray givers = Gifts.of(server).giversTo(str(post, "id"));
        boolean gave = Gifts.of(server).hasPaidFor(viewerId, str(post, "id"));
        int gifts = 0;
        for (JsonElement giver : givers)
            gifts += giver.getAsJsonObject().get("gift_total_num").getAsInt();
        main.addProperty("gift_presented_user_total_num", String.valueOf(givers.size()));
        main.addProperty("gift_presented_total_num", String.valueOf(gifts));
        // Seen by everyone, the pictures only after a gift.
        main.addProperty("is_image_blur", post.get("show_type").getAsInt() == 3 && !own && !gave ? "1" : "0");
        main.addProperty("is_top", str(post, "is_top"));
        main.addProperty("is_recommend", str(post, "is_recommend"));
        main.addProperty("is_already_attent", People.of(server).follows(viewerId, id(author)) ? "1" : "0");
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
        bean.addProperty("is_already_gift_presented", gave ? "1" : "0");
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
        bean.add("gift_presented", givers);
        bean.add("gift_presented_unique_user", givers.deepCopy());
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
        JsonObject contest = new JsonObject();
        contest.addProperty("id", server.newId());
        contest.addProperty("name", "湖畔摄影大赛");
        contest.addProperty("sub_name", "拍下你眼中的鉴湖");
        contest.addProperty("icon_url", HOST + "/static/activity/lake.png");
        contest.addProperty("status_desc", "进行中");
        contest.addProperty("content_url", HOST + "/page/activity/lake");
        contest.addProperty("click_num", 0);
        JsonObject sponsor = new JsonObject();
        sponsor.addProperty("id", "s1");
        sponsor.addProperty("name", "鉴湖景区管理处");
        sponsor.addProperty("logo_url", HOST + "/static/sponsor/lake.png");
        sponsor.addProperty("address", "绍兴市鉴湖路1号");
        sponsor.addProperty("phone", "0575-88000000");
        contest.add("sponsor", sponsor);
        activities.add(contest);

        JsonObject p3 = addPost("2", "1", "湖边的傍晚", new JsonArray(), video);
        p3.addProperty("is_recommend", "1");
        p3.addProperty("activity_id", str(contest, "id"));

        addPost("3", "3", "第一次来这里，请多关照", new JsonArray(), null);

        JsonObject p5 = addPost("2", "2", "只给朋友看的小秘密", new JsonArray(), null);
        p5.addProperty("show_type", 4);

        JsonObject p6 = addPost("2", "3", "今晚一起看球吗", new JsonArray(), null);
        for (int i = 1; i <= 12; i++)
            addComment(p6, i % 2 == 0 ? "1" : "2", "", "第" + i + "条");

        JsonArray collection = new JsonArray();
        for (int i = 1; i <= 2; i++)
            collection.add(image("img-stamp-" + i, "/static/quanzi/stamp" + i + ".jpg", 600, 600));
        addPost("3", "3", "晒晒我的邮票收藏", collection, null);
        addPost("3", "2", "周末有人去爬山吗", new JsonArray(), null);

        for (String[] topic : new String[][]{{"骑行", "1"}, {"美食", "1"}, {"看球", "0"}}) {
            JsonObject record = new JsonObject();
            record.addProperty("name", topic[0]);
            record.addProperty("icon_url", HOST + "/static/topic/" + topic[0].hashCode() + ".png");
            record.addProperty("is_recommend", topic[1]);
            topics.add(record);
        }

        String[][] news = {{"古城夜游线路发布", "/static/news/night.jpg"}, {"本周天气：晴转多云", "/static/news/weather.jpg"}};
        for (String[] item : news) {
            JsonObject article = new JsonObject();
            article.addProperty("id", server.newId());
            article.addProperty("title", item[0]);
            article.addProperty("url", HOST + "/page/news/" + str(article, "id"));
            JsonArray images = new JsonArray();
            images.add(HOST + item[1]);
            article.add("images", images);
            article.addProperty("time", tick() - 7 * 86_400_000L);
            article.addProperty("is_top", "0");
            article.addProperty("is_adv", "0");
            articles.add(article);
        }
    }
}

// Stand-in server: the microblog: feed, posts, comments, likes, topics, moderation.
package forumserver;

final class Weibo {
    private Weibo() {
    }

    static void register(ForumServer server) {
    }
}

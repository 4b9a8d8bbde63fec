// Stand-in server: people: follow, friends, search, nearby, discover, ranking.
package forumserver;

final class People {
    private People() {
    }

    static void register(ForumServer server) {
    }
}

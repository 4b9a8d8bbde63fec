// Stand-in server: gifts and money.
package forumserver;

final class Gifts {
    private Gifts() {
    }

    static void register(ForumServer server) {
    }
}

// Stand-in server: notifications and the messages tab.
package forumserver;

final class Messages {
    private Messages() {
    }

    static void register(ForumServer server) {
    }
}

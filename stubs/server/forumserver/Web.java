// Stand-in server: web pages and QR-code targets.
package forumserver;

final class Web {
    private Web() {
    }

    static void register(ForumServer server) {
    }
}

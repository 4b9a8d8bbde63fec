// Stand-in server: dates (invite activities): publish, view, enroll, manage.
package forumserver;

final class Dates {
    private Dates() {
    }

    static void register(ForumServer server) {
    }
}

// Stand-in server: a user's profile and editing one's own.
package forumserver;

final class Profile {
    private Profile() {
    }

    static void register(ForumServer server) {
    }
}

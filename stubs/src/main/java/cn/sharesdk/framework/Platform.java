// Stand-in for ShareSDK: a social platform. Sign-in (showUser) always succeeds with a user taken from Java system
// properties sharesdk.<NAME>.userId / sharesdk.<NAME>.userName (defaults "<name>_uid_1001" / "<NAME> user"); share
// always completes. Results reach the listener later on the main thread, as ShareSDK's do.
package cn.sharesdk.framework;

import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

public abstract class Platform {
    public static final int ACTION_USER_INFOR = 8;
    public static final int ACTION_SHARE = 9;
    private static final Map<String, PlatformDb> DBS = new HashMap<>();
    private PlatformActionListener listener;

    public abstract String getName();

    public PlatformDb getDb() {
        synchronized (DBS) {
            PlatformDb db = DBS.get(getName());
            if (db == null) DBS.put(getName(), db = new PlatformDb(getName()));
            return db;
        }
    }

    public boolean isAuthValid() { return getDb().getToken() != null; }

    /**
     * The removeCookie flag is ignored here; ShareSDK also clears the platform's web cookies when
     * it is true.
     */
    public void removeAccount(boolean removeCookie) { getDb().clear(); }

    public void setPlatformActionListener(PlatformActionListener listener) { this.listener = listener; }

    /**
     * Does nothing here; in ShareSDK, true turns off client single sign-on, so authorization goes
     * through the web page.
     */
    public void SSOSetting(boolean disableSSO) {
    }

    /** Signs in (when not yet) and fetches the user; onComplete gets ACTION_USER_INFOR. */
    public void showUser(String account) {
        String name = getName();
        String id = System.getProperty("sharesdk." + name + ".userId", name.toLowerCase() + "_uid_1001");
        String nick = System.getProperty("sharesdk." + name + ".userName", name + " user");
        PlatformDb db = getDb();
        db.put("token", "stand-in-token-" + id);
        db.put("userID", id);
        db.put("nickname", nick);
        db.put("icon", System.getProperty("sharesdk." + name + ".userIcon", "http://app.forum.example/static/avatar/" + id + ".png"));
        db.put("gender", "m");
        if ("Wechat".equals(name)) db.put("unionid", "union_" + id);
        HashMap<String, Object> user = new HashMap<>();
        user.put("id", id);
        user.put("nickname", nick);
        complete(ACTION_USER_INFOR, user);
    }

    /** Shares params; onComplete gets ACTION_SHARE. */
    public void share(ShareParams params) { complete(ACTION_SHARE, new HashMap<>()); }

    private void complete(int action, HashMap<String, Object> result) {
        PlatformActionListener l = listener;
        if (l == null) return;
        Runnable r = () -> l.onComplete(this, action, result);
        Looper main = Looper.getMainLooper();
        if (main == null) r.run();
        else new Handler(main).post(r);
    }

    public static class ShareParams {
        private final Map<String, String> values = new HashMap<>();

        public void setText(String text) { values.put("text", text); }

        public String getText() { return values.get("text"); }

        public void setTitle(String title) { values.put("title", title); }

        public String getTitle() { return values.get("title"); }

        public void setUrl(String url) { values.put("url", url); }

        public String getUrl() { return values.get("url"); }

        public void setImageUrl(String imageUrl) { values.put("imageUrl", imageUrl); }

        public String getImageUrl() { return values.get("imageUrl"); }
    }
}

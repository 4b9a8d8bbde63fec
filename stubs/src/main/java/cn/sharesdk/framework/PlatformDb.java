// Stand-in for ShareSDK: what a platform keeps about the signed-in user.
package cn.sharesdk.framework;

import java.util.HashMap;
import java.util.Map;

public class PlatformDb {
    private final String platformName;
    /**
     * Held in memory only here, unlike ShareSDK's PlatformDb, which keeps it on the device.
     */
    private final Map<String, String> values = new HashMap<>();

    PlatformDb(String platformName) {
        this.platformName = platformName;
    }

    public String get(String key) { return values.get(key); }

    public void put(String key, String value) { values.put(key, value); }

    public String getPlatformNname() { return platformName; }

    public String getUserId() { return values.get("userID"); }

    public String getUserName() { return values.get("nickname"); }

    public String getUserIcon() { return values.get("icon"); }

    public String getUserGender() { return values.get("gender"); }

    public String getToken() { return values.get("token"); }

    void clear() { values.clear(); }
}

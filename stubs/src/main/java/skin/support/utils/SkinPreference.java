// Stand-in for the Android-skin-support library (skin.support), written for this app: remembers
// the skin in use (name and load strategy) in SharedPreferences.
package skin.support.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class SkinPreference {
    private static final SkinPreference INSTANCE = new SkinPreference();
    private SharedPreferences prefs;

    public static SkinPreference getInstance() {
        return INSTANCE;
    }

    /** Called by SkinCompatManager.withoutActivity. */
    public static void init(Context context) {
        INSTANCE.prefs = context.getApplicationContext().getSharedPreferences("skin_support", Context.MODE_PRIVATE);
    }

    /** "" when the app's own resources are in use. */
    public String getSkinName() {
        return prefs == null ? "" : prefs.getString("skin_name", "");
    }

    public int getSkinStrategy() {
        return prefs == null ? 0 : prefs.getInt("skin_strategy", 0);
    }

    public void setSkin(String name, int strategy) {
        if (prefs != null) prefs.edit().putString("skin_name", name).putInt("skin_strategy", strategy).apply();
    }
}

// Stand-in for the Android-skin-support library, written for this app: answers colours and
// drawables from the loaded skin package when it has a resource of the same name, otherwise from
// the app's own resources.
package skin.support.content.res;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.res.ResourcesCompat;

public class SkinCompatResources {
    private static final SkinCompatResources INSTANCE = new SkinCompatResources();
    private static Context appContext;
    private Resources skinResources;
    private String skinPackage;

    public static SkinCompatResources getInstance() {
        return INSTANCE;
    }

    /** Called by SkinCompatManager.withoutActivity. */
    public static void init(Context context) {
        appContext = context.getApplicationContext();
    }

    /** Makes a skin package the source of overriding resources; null restores the app's own. */
    public synchronized void setSkin(Resources resources, String packageName) {
        skinResources = resources;
        skinPackage = packageName;
    }

    public static int getColor(Context context, int resId) {
        return INSTANCE.color(context, resId);
    }

    public static Drawable getDrawable(Context context, int resId) {
        return INSTANCE.drawable(context, resId);
    }

    public Drawable getDrawable(int resId) {
        if (appContext == null) throw new IllegalStateException("SkinCompatManager.withoutActivity was not called");
        return drawable(appContext, resId);
    }

    private synchronized int skinId(Context context, int resId) {
        if (skinResources == null) return 0;
        try {
            Resources own = context.getResources();
            return skinResources.getIdentifier(own.getResourceEntryName(resId), own.getResourceTypeName(resId), skinPackage);
        } catch (Resources.NotFoundException e) {
            return 0;
        }
    }

    private int color(Context context, int resId) {
        int id = skinId(context, resId);
        if (id != 0) {
            try {
                return ResourcesCompat.getColor(skinResources, id, null);
            } catch (Resources.NotFoundException ignored) {
            }
        }
        return ContextCompat.getColor(context, resId);
    }

    private Drawable drawable(Context context, int resId) {
        int id = skinId(context, resId);
        if (id != 0) {
            try {
                return ResourcesCompat.getDrawable(skinResources, id, null);
            } catch (Resources.NotFoundException ignored) {
            }
        }
        return ContextCompat.getDrawable(context, resId);
    }
}

// Stand-in for the Android-skin-support library, written for this app. A skin is a resource-only
// APK: strategy 0 reads it from assets/skins/<name>, any other strategy takes <name> as a file
// path. Loading copies it to the cache dir, opens its resources through the PackageManager, makes
// SkinCompatResources answer from it and remembers it in SkinPreference; the listener hears
// onStart, then onSuccess or onFailed (posted to the main thread).
package skin.support;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.os.AsyncTask;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import skin.support.content.res.SkinCompatResources;
import skin.support.utils.SkinPreference;

public class SkinCompatManager {
    private static final SkinCompatManager INSTANCE = new SkinCompatManager();
    private Context context;

    public interface SkinLoaderListener {
        void onStart();

        void onSuccess();

        void onFailed(String errMsg);
    }

    public static SkinCompatManager getInstance() {
        return INSTANCE;
    }

    public static SkinCompatManager withoutActivity(Application application) {
        INSTANCE.context = application.getApplicationContext();
        SkinPreference.init(application);
        SkinCompatResources.init(application);
        return INSTANCE;
    }

    public SkinCompatManager setSkinStatusBarColorEnable(boolean enable) {
        return this;
    }

    public SkinCompatManager setSkinWindowBackgroundEnable(boolean enable) {
        return this;
    }

    /**
     * Loads the remembered skin again (app start); a remembered skin that no longer loads is
     * forgotten. Null when the app's own resources are in use.
     */
    public AsyncTask loadSkin() {
        String name = SkinPreference.getInstance().getSkinName();
        if (name.isEmpty()) return null;
        LoadTask task = new LoadTask(name, null, SkinPreference.getInstance().getSkinStrategy());
        task.forgetOnFailure = true;
        task.executeOnExecutor(Runnable::run);
        return task;
    }

    public AsyncTask loadSkin(String skinName, SkinLoaderListener listener, int strategy) {
        LoadTask task = new LoadTask(skinName, listener, strategy);
        // Runs on the calling thread; AsyncTask posts the result to the main thread.
        task.executeOnExecutor(Runnable::run);
        return task;
    }

    public void restoreDefaultTheme() {
        SkinCompatResources.getInstance().setSkin(null, null);
        SkinPreference.getInstance().setSkin("", 0);
    }

    private class LoadTask extends AsyncTask<Void, Void, String> {
        private final String name;
        private final SkinLoaderListener listener;
        private final int strategy;
        private Resources resources;
        private String packageName;
        boolean forgetOnFailure;

        LoadTask(String name, SkinLoaderListener listener, int strategy) {
            this.name = name;
            this.listener = listener;
            this.strategy = strategy;
        }

        @Override
        protected void onPreExecute() {
            if (listener != null) listener.onStart();
        }

        @Override
        protected String doInBackground(Void... voids) {
            if (context == null) return "SkinCompatManager.withoutActivity was not called";
            if (name == null || name.isEmpty()) return "no skin name";
            File dir = new File(context.getCacheDir(), "skins");
            File file = new File(dir, new File(name).getName());
            try (InputStream in = strategy == 0 ? context.getAssets().open("skins/" + name) : new FileInputStream(name)) {
                if (!dir.isDirectory() && !dir.mkdirs()) return "cannot create " + dir;
                try (OutputStream out = new FileOutputStream(file)) {
                    byte[] buf = new byte[8192];
                    for (int n; (n = in.read(buf)) != -1; ) out.write(buf, 0, n);
                }
            } catch (Exception e) {
                return "skin not found: " + name + " (" + e + ")";
            }
            try {
                PackageManager pm = context.getPackageManager();
                PackageInfo info = pm.getPackageArchiveInfo(file.getAbsolutePath(), 0);
                if (info == null || info.applicationInfo == null) return "not a skin package: " + name;
                info.applicationInfo.sourceDir = file.getAbsolutePath();
                info.applicationInfo.publicSourceDir = file.getAbsolutePath();
                resources = pm.getResourcesForApplication(info.applicationInfo);
                packageName = info.packageName;
                return resources == null ? "no resources in " + name : null;
            } catch (Exception e) {
                return "cannot open skin " + name + ": " + e;
            }
        }

        @Override
        protected void onPostExecute(String error) {
            if (error == null) {
                SkinCompatResources.getInstance().setSkin(resources, packageName);
                SkinPreference.getInstance().setSkin(name, strategy);
                if (listener != null) listener.onSuccess();
            } else {
                if (forgetOnFailure) restoreDefaultTheme();
                if (listener != null) listener.onFailed(error);
            }
        }
    }
}

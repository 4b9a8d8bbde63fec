package com.cydebex.forum.utils;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.text.TextUtils;

import com.google.gson.Gson;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.Charset;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public final class FileUtil {

    private static final Charset UTF_8 = Charset.forName("UTF-8");

    /** Files the user keeps: saved pictures, the downloaded apk. Set by {@link #init}. */
    public static String APP_FILE_SAVE_DIR;
    /** Root of the app's cache files. Set by {@link #init}. */
    public static String APP_CACHE_DIR;
    /** Compressed and cropped images. Set by {@link #init}. */
    public static String IMAGE_CACHE_PATH;
    /** Recorded and edited videos. Set by {@link #init}. */
    public static String VIDEO_CACHE_PATH;

    /** Where saveConfigData/getConfigData keep their files (the app's private files dir). */
    private static File sConfigDir;

    private FileUtil() {
    }

    /**
     * Sets the path constants under the app's external files and cache dirs (internal ones when no
     * external storage is available). Needs no storage permission.
     */
    public static void init(Context context) {
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        File files = app.getExternalFilesDir(null);
        if (files == null) {
            files = app.getFilesDir();
        }
        File cache = app.getExternalCacheDir();
        if (cache == null) {
            cache = app.getCacheDir();
        }
        APP_FILE_SAVE_DIR = new File(files, "save").getAbsolutePath();
        APP_CACHE_DIR = cache.getAbsolutePath();
        IMAGE_CACHE_PATH = new File(cache, "image").getAbsolutePath();
        VIDEO_CACHE_PATH = new File(cache, "video").getAbsolutePath();
        sConfigDir = app.getFilesDir();
    }

    /**
     * True when the directory exists afterwards (false when a plain file is in the way).
     */
    public static boolean createOrExistsDir(File file) {
        return file != null && (file.exists() ? file.isDirectory() : file.mkdirs());
    }

    /**
     * True when the file exists afterwards, creating missing parent directories.
     */
    public static boolean createOrExistsFile(File file) {
        if (file == null) {
            return false;
        }
        if (file.exists()) {
            return file.isFile();
        }
        if (!createOrExistsDir(file.getParentFile())) {
            return false;
        }
        try {
            return file.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * The size of the file in bytes as decimal text, "0" when it is missing.
     */
    public static String getFileSizeByPath(String path) {
        if (TextUtils.isEmpty(path)) {
            return "0";
        }
        File file = new File(path);
        return String.valueOf(file.isFile() ? file.length() : 0L);
    }

    /**
     * {width, height} of the image, or null when the path is empty or the file is not an image.
     */
    public static int[] getImageWidthHeight(String path) {
        if (TextUtils.isEmpty(path)) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        if (options.outWidth <= 0 || options.outHeight <= 0) {
            return null;
        }
        return new int[]{options.outWidth, options.outHeight};
    }

    /**
     * Deletes a file, or a directory with its content. A missing file is not an error.
     */
    public static void deleteFile(File file) throws IOException {
        if (file == null || !file.exists()) {
            return;
        }
        if (file.isDirectory()) {
            File[] children = file.listFiles();
            if (children != null) {
                for (File child : children) {
                    deleteFile(child);
                }
            }
        }
        if (!file.delete() && file.exists()) {
            throw new IOException("Unable to delete " + file.getAbsolutePath());
        }
    }

    public static void deleteFile(String path) throws IOException {
        if (!TextUtils.isEmpty(path)) {
            deleteFile(new File(path));
        }
    }

    /**
     * An empty file for a camera shot, "IMG_yyyyMMdd_HHmmss_*.jpg" in the app's external pictures dir.
     */
    public static File createTmpFile(Context context) throws IOException {
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (dir == null) {
            dir = new File(context.getFilesDir(), "pictures");
        }
        if (!createOrExistsDir(dir)) {
            throw new IOException("Unable to create " + dir.getAbsolutePath());
        }
        String time = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(new Date());
        return File.createTempFile("IMG_" + time + "_", ".jpg", dir);
    }

    /**
     * True when the path names a non-empty regular file.
     */
    public static boolean isFileAvailable(String path) {
        if (TextUtils.isEmpty(path)) {
            return false;
        }
        File file = new File(path);
        return file.isFile() && file.length() > 0;
    }

    public static boolean isFileExists(String path) {
        return !TextUtils.isEmpty(path) && new File(path).exists();
    }

    /**
     * The last path segment without its extension: "/a/b/c.jpg" and "http://x/c.jpg?w=1" give "c".
     */
    public static String getFileNameNoFormat(String path) {
        if (TextUtils.isEmpty(path)) {
            return "";
        }
        int query = path.indexOf('?');
        if (query >= 0) {
            path = path.substring(0, query);
        }
        String name = path.substring(path.lastIndexOf('/') + 1);
        int dot = name.lastIndexOf('.');
        return dot > 0 ? name.substring(0, dot) : name;
    }

    /**
     * Writes the json text to the named file in the app's private files dir.
     */
    public static void saveConfigData(String fileName, String json, Context context) {
        File file = new File(configDir(context), fileName);
        OutputStream out = null;
        try {
            out = new FileOutputStream(file);
            out.write((json == null ? "" : json).getBytes(UTF_8));
            out.flush();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            IOUtils.closeQuietly(out);
        }
    }

    /**
     * Reads a file written by {@link #saveConfigData} back as an instance of the class, or null
     * when the file is missing or does not parse.
     */
    public static Object getConfigData(String fileName, Class<?> clazz, Context context) {
        File file = new File(configDir(context), fileName);
        if (!file.isFile()) {
            return null;
        }
        InputStream in = null;
        try {
            in = new FileInputStream(file);
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int len;
            while ((len = in.read(buffer)) != -1) {
                bytes.write(buffer, 0, len);
            }
            String json = new String(bytes.toByteArray(), UTF_8);
            return TextUtils.isEmpty(json) ? null : new Gson().fromJson(json, clazz);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            IOUtils.closeQuietly(in);
        }
    }

    /**
     * Deletes a file written by {@link #saveConfigData}; needs {@link #init} or an earlier
     * save/read to know the directory.
     */
    public static boolean deleteConfigFile(String fileName) {
        File dir = sConfigDir;
        return dir != null && new File(dir, fileName).delete();
    }

    private static File configDir(Context context) {
        if (sConfigDir == null) {
            sConfigDir = context.getApplicationContext() != null
                    ? context.getApplicationContext().getFilesDir() : context.getFilesDir();
        }
        return sConfigDir;
    }
}

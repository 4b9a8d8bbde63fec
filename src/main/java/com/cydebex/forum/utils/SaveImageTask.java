/*
 * Runs the whole save off the main thread and reports back on it. doInBackground turns the first
 * parameter into a local file through Glide, probes it, and picks the plain copy or the footer
 * path; both paths hand a Writer to save, which owns where and how the bytes land. On Android 10
 * and later save writes a pending MediaStore entry; on older versions it writes a file and asks
 * the media scanner to index it. onPostExecute only shows the toast for the Boolean that
 * doInBackground returned.
 */
package com.cydebex.forum.utils;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.widget.Toast;

import com.bumptech.glide.Glide;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Saves a picture (URL or local path) into the gallery: {@code execute(url, userName, userUrl)}.
 * With a user name and user URL the picture gets the app's footer (logo, "ID/name" and a QR code
 * of the user URL) and is saved as JPEG; otherwise the original file is copied as it is (a GIF
 * stays animated). A toast tells the result.
 */
public class SaveImageTask extends AsyncTask<String, Void, Boolean> {

    private static final String ALBUM = "Forum";
    private final Context mContext;

    public SaveImageTask(Context context) {
        // The application context is kept, so the task holds no screen, and the toast in
        // onPostExecute can still show after the calling screen has closed.
        mContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    @Override
    protected Boolean doInBackground(String... params) {
        // Missing parameters become null, so execute(url) alone takes the plain copy path.
        String url = params.length > 0 ? params[0] : null;
        String name = params.length > 1 ? params[1] : null;
        String userUrl = params.length > 2 ? params[2] : null;
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        try {
            // Glide fetches remote pictures (or finds them in its cache) and reads local ones.
            File source = Glide.with(mContext).asFile().load(url).submit().get();
            // submit().get() blocks this background thread until Glide is done; whatever it throws
            // is caught below and turns into false.
            if (source == null || !source.isFile()) {
                return false;
            }
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(source.getPath(), options);
            // The bounds-only decode rejects files that are not images before anything is written
            // to the gallery.
            if (options.outWidth <= 0 || options.outHeight <= 0) {
                return false;
            }
            String time = String.valueOf(System.currentTimeMillis());
            if (TextUtils.isEmpty(name) || TextUtils.isEmpty(userUrl)) {
                // For example, "image/gif" gives "gif" and the name "IMG_<millis>.gif";
                // "image/jpeg" becomes "jpg"; with no known mime type, image/jpeg and "jpg" are
                // used.
                String mime = options.outMimeType != null ? options.outMimeType : "image/jpeg";
                String ext = mime.startsWith("image/") ? mime.substring(6) : "jpg";
                if ("jpeg".equals(ext)) {
                    ext = "jpg";
                }
                // The stream stays open until save returns, because the Writer lambda reads it
                // inside save.
                try (InputStream in = new FileInputStream(source)) {
                    return save("IMG_" + time + "." + ext, mime, out -> copy(in, out));
                }
            }
            options.inJustDecodeBounds = false;
            options.inMutable = true;
            // This decodes at full resolution without subsampling, so a very large picture can
            // raise OutOfMemoryError, which is caught below.
            Bitmap bitmap = BitmapFactory.decodeFile(source.getPath(), options);
            if (bitmap == null) {
                return false;
            }
            Bitmap marked = ImageUtils.addWatermarkAndLogo(mContext, bitmap, name, userUrl);
            try {
                return save("IMG_" + time + ".jpg", "image/jpeg",
                        out -> marked.compress(Bitmap.CompressFormat.JPEG, 95, out));
            } finally {
                // The helper may return the same bitmap or a new one. Each is recycled once, and
                // only after save has finished compressing.
                if (marked != bitmap) {
                    marked.recycle();
                }
                bitmap.recycle();
            }
        } catch (Exception | OutOfMemoryError e) {
            e.printStackTrace();
            return false;
        }
    }

    @Override
    protected void onPostExecute(Boolean saved) {
        Toast.makeText(mContext, Boolean.TRUE.equals(saved) ? "图片已保存到相册" : "图片保存失败", Toast.LENGTH_SHORT).show();
    }

    /**
     * A Writer returning false makes save discard the entry it created.
     */
    private interface Writer {
        boolean write(OutputStream out) throws IOException;
    }

    private boolean save(String fileName, String mime, Writer writer) throws IOException {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            ContentResolver resolver = mContext.getContentResolver();
            ContentValues values = new ContentValues();
            values.put(MediaStore.Images.Media.DISPLAY_NAME, fileName);
            values.put(MediaStore.Images.Media.MIME_TYPE, mime);
            values.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES + "/" + ALBUM);
            // IS_PENDING 1 keeps the entry hidden until its bytes are written. The finally block
            // then publishes it with 0, or deletes it, also when the writer throws.
            values.put(MediaStore.Images.Media.IS_PENDING, 1);
            Uri uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            if (uri == null) {
                return false;
            }
            boolean ok = false;
            try (OutputStream out = resolver.openOutputStream(uri)) {
                // A null stream from the resolver counts as failure.
                ok = out != null && writer.write(out);
            } finally {
                if (ok) {
                    values.clear();
                    values.put(MediaStore.Images.Media.IS_PENDING, 0);
                    resolver.update(uri, values, null, null);
                } else {
                    resolver.delete(uri, null, null);
                }
            }
            return ok;
        }
        // Before Android 10 the public Pictures dir needs the storage permission; without it the
        // picture goes to the app's own save dir.
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), ALBUM);
        // An existing public directory can still be unwritable, so canWrite is checked too.
        // FileUtil.init runs here if no one has set the save dir yet.
        if (!FileUtil.createOrExistsDir(dir) || !dir.canWrite()) {
            if (TextUtils.isEmpty(FileUtil.APP_FILE_SAVE_DIR)) {
                FileUtil.init(mContext);
            }
            dir = new File(FileUtil.APP_FILE_SAVE_DIR);
            if (!FileUtil.createOrExistsDir(dir)) {
                return false;
            }
        }
        File file = new File(dir, fileName);
        boolean ok;
        try (OutputStream out = new FileOutputStream(file)) {
            ok = writer.write(out);
        }
        if (!ok) {
            // A partly written file is removed, so the gallery never sees it.
            file.delete();
            return false;
        }
        // The scan is started without a callback, so true is returned before indexing ends.
        MediaScannerConnection.scanFile(mContext, new String[]{file.getAbsolutePath()}, new String[]{mime}, null);
        return true;
    }

    /**
     * It copies until end of stream and always returns true; a failure shows up only as an
     * IOException.
     */
    private static boolean copy(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[8192];
        int len;
        while ((len = in.read(buffer)) != -1) {
            out.write(buffer, 0, len);
        }
        out.flush();
        return true;
    }
}

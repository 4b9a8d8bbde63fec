/*
 * Compresses one image per launch on a single background thread and reports to a listener on the
 * main thread. Builder gathers the settings, and launch copies them into a queued job that runs
 * compress. compress validates the file, passes through small files and GIFs, and picks a
 * power-of-two subsample. It then decodes with retries after memory errors, rotates and flattens
 * onto white where needed, and writes a uniquely named JPEG.
 */
package com.cydebex.forum.utils.luban;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Image compression: the picture is decoded subsampled to about 1280 px on its long edge (720 px
 * on the short edge for very long pictures), turned upright from its EXIF orientation and written
 * as a JPEG into the target directory. Files up to the ignore size and GIFs are passed through.
 * <pre>
 * Luban.with(context).load(path).ignoreBy(100).setTargetDir(dir).setCompressListener(l).launch();
 * </pre>
 */
public final class Luban {

    private static final int LONG_EDGE = 1280;
    private static final int SHORT_EDGE_OF_LONG_IMAGE = 720;
    private static final int QUALITY = 60;
    /**
     * Every listener call is posted through this handler, which is how each one reaches the main
     * thread.
     */
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    /** One image at a time keeps memory use low when many are launched together. */
    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "luban");
        t.setDaemon(true);
        return t;
    });
    /**
     * Its value is appended to each output name, so two files written in the same millisecond
     * still get different names.
     */
    private static final AtomicInteger COUNTER = new AtomicInteger();

    private Luban() {
    }

    public static Builder with(Context context) {
        return new Builder(context);
    }

    public static final class Builder {
        private final Context mContext;
        private String mPath;
        private int mIgnoreKb = 100;
        private String mTargetDir;
        private OnCompressListener mListener;

        private Builder(Context context) {
            // The application context is kept so that a queued job does not hold on to an
            // activity; the given context is used if there is no application context.
            mContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        }

        public Builder load(String path) {
            mPath = path;
            return this;
        }

        /** Files of at most this many kilobytes are returned as they are. */
        public Builder ignoreBy(int kb) {
            mIgnoreKb = kb;
            return this;
        }

        /** Where compressed files go; the app's cache dir when not set. Created when missing. */
        public Builder setTargetDir(String targetDir) {
            mTargetDir = targetDir;
            return this;
        }

        public Builder setCompressListener(OnCompressListener listener) {
            mListener = listener;
            return this;
        }

        /**
         * Compresses on a worker thread; onStart, then onSuccess or onError, arrive on the main thread.
         */
        public void launch() {
            // The builder's fields are copied here, so changing the builder after launch does not
            // affect the job already queued.
            final OnCompressListener listener = mListener;
            final String path = mPath;
            // Kilobytes become bytes as a long, so 100 gives 102400, and the L suffix keeps a
            // large kb value from overflowing int.
            final long ignoreBytes = mIgnoreKb * 1024L;
            final File dir = TextUtils.isEmpty(mTargetDir) ? new File(mContext.getCacheDir(), "luban") : new File(mTargetDir);
            if (listener != null) {
                MAIN.post(listener::onStart);
            }
            EXECUTOR.execute(() -> {
                try {
                    File result = compress(path, dir, ignoreBytes);
                    if (listener != null) {
                        MAIN.post(() -> listener.onSuccess(result));
                    }
                } catch (Throwable e) {
                    if (listener != null) {
                        MAIN.post(() -> listener.onError(e));
                    }
                }
            });
        }
    }

    private static File compress(String path, File dir, long ignoreBytes) throws IOException {
        if (TextUtils.isEmpty(path)) {
            throw new IllegalArgumentException("No image path");
        }
        File src = new File(path);
        if (!src.isFile()) {
            throw new FileNotFoundException(path);
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // With inJustDecodeBounds set, only the size and MIME type are read and no pixels are
        // allocated; a non-positive size means the file could not be parsed as an image.
        BitmapFactory.decodeFile(path, options);
        if (options.outWidth <= 0 || options.outHeight <= 0) {
            throw new IOException("Not an image: " + path);
        }
        if (src.length() <= ignoreBytes || "image/gif".equals(options.outMimeType)) {
            return src;
        }

        int longSide = Math.max(options.outWidth, options.outHeight);
        int shortSide = Math.min(options.outWidth, options.outHeight);
        // For pictures more than three times longer than they are wide, the short side is held to
        // 720 px instead of the long side to 1280 px.
        boolean veryLong = longSide > shortSide * 3;
        int side = veryLong ? shortSide : longSide;
        int target = veryLong ? SHORT_EDGE_OF_LONG_IMAGE : LONG_EDGE;
        int sample = 1;
        // The sample doubles while the halved side is still at or above the target. A 4000 px side
        // gives 2000 ≥ 1280, so the sample becomes 2; then 4000/4 = 1000 < 1280 stops the loop,
        // and the image is decoded at 2000 px.
        while (side / (sample * 2) >= target) {
            sample *= 2;
        }

        options.inJustDecodeBounds = false;
        Bitmap bitmap = null;
        // Up to four decodes are tried, and each OutOfMemoryError doubles the sample, for example
        // 2, 4, 8, 16.
        for (int i = 0; i < 4 && bitmap == null; i++) {
            options.inSampleSize = sample;
            try {
                bitmap = BitmapFactory.decodeFile(path, options);
            } catch (OutOfMemoryError e) {
                sample *= 2;
            }
        }
        if (bitmap == null) {
            throw new IOException("Cannot decode " + path);
        }

        int degree = readDegree(path);
        if (degree != 0 || bitmap.hasAlpha()) {
            Bitmap upright = bitmap;
            if (degree != 0) {
                Matrix matrix = new Matrix();
                matrix.postRotate(degree);
                upright = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
            }
            // JPEG has no alpha: transparent parts become white instead of black.
            Bitmap opaque = Bitmap.createBitmap(upright.getWidth(), upright.getHeight(), Bitmap.Config.RGB_565);
            Canvas canvas = new Canvas(opaque);
            canvas.drawColor(Color.WHITE);
            canvas.drawBitmap(upright, 0, 0, null);
            // This check keeps the same bitmap from being recycled twice when upright is the
            // decoded bitmap itself.
            if (upright != bitmap) {
                upright.recycle();
            }
            bitmap.recycle();
            bitmap = opaque;
        }

        // mkdirs can fail when the directory appeared in the meantime, so isDirectory is checked
        // last before giving up.
        if (!dir.exists() && !dir.mkdirs() && !dir.isDirectory()) {
            bitmap.recycle();
            throw new IOException("Cannot create " + dir.getAbsolutePath());
        }
        File out = new File(dir, "luban_" + System.currentTimeMillis() + "_" + COUNTER.incrementAndGet() + ".jpg");
        OutputStream os = null;
        try {
            os = new BufferedOutputStream(new FileOutputStream(out));
            if (!bitmap.compress(Bitmap.CompressFormat.JPEG, QUALITY, os)) {
                throw new IOException("Cannot encode " + path);
            }
            os.flush();
        } finally {
            if (os != null) {
                try {
                    os.close();
                } catch (IOException ignored) {
                }
            }
            // Recycling in finally releases the pixels whether encoding succeeded or threw.
            bitmap.recycle();
        }
        // Already small upright files may come out larger; then the original is the better choice.
        if (degree == 0 && "image/jpeg".equals(options.outMimeType) && out.length() >= src.length()) {
            // This applies only to unrotated JPEG sources; a rotated or non-JPEG source keeps its
            // output even when the output is larger.
            out.delete();
            return src;
        }
        return out;
    }

    /**
     * Maps the EXIF orientation tag to the degrees the image must be rotated; mirrored
     * orientations, a missing tag and unreadable EXIF all give 0.
     */
    private static int readDegree(String path) {
        try {
            int orientation = new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL);
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
                default:
                    return 0;
            }
        } catch (IOException e) {
            return 0;
        }
    }
}

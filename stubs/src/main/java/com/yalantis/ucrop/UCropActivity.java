// Stand-in for the uCrop library, written for this app: an activity (declare it in the manifest)
// that crops the given image to the requested aspect ratio around its centre, scales it down to
// the maximum size, writes it to the destination and finishes with RESULT_OK and the output Uri
// (or UCrop.RESULT_ERROR and the error). There is no interactive crop frame.
package com.yalantis.ucrop;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Bundle;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class UCropActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // No crop screen is shown: the crop runs at once on the main thread and the activity
        // finishes, unlike uCrop, where the user frames the crop interactively.
        super.onCreate(savedInstanceState);
        Intent in = getIntent();
        Uri source = in.getParcelableExtra(UCrop.EXTRA_INPUT_URI);
        Uri destination = in.getParcelableExtra(UCrop.EXTRA_OUTPUT_URI);
        try {
            if (source == null || destination == null) throw new IllegalArgumentException("source and destination are required");
            crop(source, destination, in.getFloatExtra(UCrop.EXTRA_ASPECT_RATIO_X, 0), in.getFloatExtra(UCrop.EXTRA_ASPECT_RATIO_Y, 0),
                    in.getIntExtra(UCrop.EXTRA_MAX_SIZE_X, 0), in.getIntExtra(UCrop.EXTRA_MAX_SIZE_Y, 0));
            // Only the output Uri is returned here, while uCrop's result also carries the crop's
            // aspect ratio, size and offset.
            setResult(RESULT_OK, new Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, destination));
        } catch (Exception e) {
            setResult(UCrop.RESULT_ERROR, new Intent().putExtra(UCrop.EXTRA_ERROR, e));
        }
        finish();
    }

    private void crop(Uri source, Uri destination, float aspectX, float aspectY, int maxW, int maxH) throws IOException {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        try (InputStream is = open(source)) {
            BitmapFactory.decodeStream(is, null, bounds);
        }
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) throw new IOException("not an image: " + source);
        // Decode at a power-of-two sample size that still leaves the short side >= the wanted size.
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inSampleSize = 1;
        int want = Math.max(maxW, maxH), shortSide = Math.min(bounds.outWidth, bounds.outHeight);
        if (want > 0) while (shortSide / (opts.inSampleSize * 2) >= want) opts.inSampleSize *= 2;
        Bitmap bitmap;
        try (InputStream is = open(source)) {
            bitmap = BitmapFactory.decodeStream(is, null, opts);
        }
        if (bitmap == null) throw new IOException("cannot decode " + source);
        bitmap = rotate(bitmap, source);
        int w = bitmap.getWidth(), h = bitmap.getHeight();
        int cw = w, ch = h;
        if (aspectX > 0 && aspectY > 0) {
            if (w * aspectY > h * aspectX) cw = Math.round(h * aspectX / aspectY);
            else ch = Math.round(w * aspectY / aspectX);
        }
        float scale = 1f;
        if (maxW > 0) scale = Math.min(scale, (float) maxW / cw);
        if (maxH > 0) scale = Math.min(scale, (float) maxH / ch);
        Matrix matrix = new Matrix();
        matrix.setScale(scale, scale);
        Bitmap out = Bitmap.createBitmap(bitmap, (w - cw) / 2, (h - ch) / 2, Math.max(1, cw), Math.max(1, ch), matrix, true);
        OutputStream stream;
        if ("file".equals(destination.getScheme())) {
            File file = new File(destination.getPath());
            if (file.getParentFile() != null) file.getParentFile().mkdirs();
            stream = new FileOutputStream(file);
        } else {
            stream = getContentResolver().openOutputStream(destination);
        }
        try (OutputStream os = stream) {
            if (os == null || !out.compress(Bitmap.CompressFormat.JPEG, 90, os)) throw new IOException("cannot write " + destination);
        }
    }

    private InputStream open(Uri uri) throws IOException {
        return "file".equals(uri.getScheme()) ? new FileInputStream(uri.getPath()) : getContentResolver().openInputStream(uri);
    }

    /** Applies the EXIF orientation of a file source, so the crop matches what the user saw. */
    private static Bitmap rotate(Bitmap bitmap, Uri source) {
        // Content Uris keep their stored orientation and mirrored EXIF values are ignored here,
        // whereas uCrop applies EXIF orientation to content Uris and handles flips too.
        if (!"file".equals(source.getScheme())) return bitmap;
        try {
            int o = new ExifInterface(source.getPath()).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            int degrees = o == ExifInterface.ORIENTATION_ROTATE_90 ? 90 : o == ExifInterface.ORIENTATION_ROTATE_180 ? 180
                    : o == ExifInterface.ORIENTATION_ROTATE_270 ? 270 : 0;
            if (degrees == 0) return bitmap;
            Matrix m = new Matrix();
            m.postRotate(degrees);
            return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), m, true);
        } catch (IOException e) {
            return bitmap;
        }
    }
}

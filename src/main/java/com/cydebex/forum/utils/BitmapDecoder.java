package com.cydebex.forum.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;

public final class BitmapDecoder {

    private BitmapDecoder() {
    }

    /**
     * {width, height} of the image file without decoding its pixels; {0, 0} when it is no image.
     */
    public static int[] decodeBound(File file) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getPath(), options);
        return new int[]{Math.max(options.outWidth, 0), Math.max(options.outHeight, 0)};
    }

    /**
     * Decodes the image subsampled by the largest power of two that keeps it at least
     * width x height (so it can be scaled down afterwards); null when it cannot be decoded.
     */
    public static Bitmap decodeSampled(String path, int width, int height) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        if (options.outWidth <= 0 || options.outHeight <= 0) {
            return null;
        }
        int sample = 1;
        if (width > 0 && height > 0) {
            while (options.outWidth / (sample * 2) >= width && options.outHeight / (sample * 2) >= height) {
                sample *= 2;
            }
        }
        options.inJustDecodeBounds = false;
        // On low memory retry with half the resolution a few times.
        for (int i = 0; i < 4; i++) {
            options.inSampleSize = sample;
            try {
                return BitmapFactory.decodeFile(path, options);
            } catch (OutOfMemoryError e) {
                sample *= 2;
            }
        }
        return null;
    }
}

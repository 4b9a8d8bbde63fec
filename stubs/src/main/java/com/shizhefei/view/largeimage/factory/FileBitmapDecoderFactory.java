// Stand-in for the LargeImage library, written for this app: decodes an image file with
// BitmapFactory at a power-of-two sample size that fits a pixel budget.
package com.shizhefei.view.largeimage.factory;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.IOException;

public class FileBitmapDecoderFactory implements BitmapDecoderFactory {
    private final String path;

    public FileBitmapDecoderFactory(String path) {
        this.path = path;
    }

    public FileBitmapDecoderFactory(File file) {
        this(file.getAbsolutePath());
    }

    @Override
    public Bitmap decode(long maxPixels) throws IOException {
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, opts);
        if (opts.outWidth <= 0 || opts.outHeight <= 0) throw new IOException("not an image: " + path);
        int sample = 1;
        while ((long) (opts.outWidth / sample) * (opts.outHeight / sample) > maxPixels) sample *= 2;
        opts.inJustDecodeBounds = false;
        opts.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(path, opts);
        if (bitmap == null) throw new IOException("cannot decode " + path);
        return bitmap;
    }
}

// Stand-in for the LargeImage library, written for this app: a zoomable image view (built on the
// PhotoView stand-in) that decodes its image off the main thread, sampled down to a few screens'
// worth of pixels, instead of decoding regions.
package com.shizhefei.view.largeimage;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;

import com.shizhefei.view.largeimage.factory.BitmapDecoderFactory;

import photoview.PhotoView;

public class LargeImageView extends PhotoView {
    private final Handler main = new Handler(Looper.getMainLooper());
    private int generation;

    public LargeImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LargeImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setImage(BitmapDecoderFactory factory) {
        int token = ++generation;
        DisplayMetrics dm = getResources().getDisplayMetrics();
        long budget = Math.max(1024L * 1024, 4L * dm.widthPixels * dm.heightPixels);
        new Thread(() -> {
            Bitmap bitmap = null;
            try {
                bitmap = factory.decode(budget);
            } catch (Exception | OutOfMemoryError e) {
                Log.w("LargeImageView", "cannot decode image", e);
            }
            Bitmap result = bitmap;
            main.post(() -> {
                if (token == generation && result != null) setImageBitmap(result);
            });
        }, "large-image-decode").start();
    }
}

// Stand-in for the LargeImage library (com.shizhefei.view.largeimage), written for this app: a
// source LargeImageView decodes its bitmap from.
package com.shizhefei.view.largeimage.factory;

import android.graphics.Bitmap;

import java.io.IOException;

public interface BitmapDecoderFactory {
    /** Decodes the image sampled down so that it has at most maxPixels pixels. */
    Bitmap decode(long maxPixels) throws IOException;
}

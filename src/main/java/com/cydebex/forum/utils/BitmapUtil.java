package com.cydebex.forum.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;

import java.io.File;

public final class BitmapUtil {

    private BitmapUtil() {
    }

    /**
     * A camera intent that writes the photo to the given file (shared through the app's
     * FileProvider, authority "&lt;package&gt;.fileprovider", from Android 7 on). With a null file
     * the camera only returns a small thumbnail in the result data.
     */
    public static Intent buildImageCaptureIntent(Context context, File output) {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (output != null) {
            Uri uri;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", output);
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            } else {
                uri = Uri.fromFile(output);
            }
            intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        }
        return intent;
    }
}

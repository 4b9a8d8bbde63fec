package com.cydebex.forum.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class ClipboardUtil {

    private ClipboardUtil() {
    }

    public static void copyToClipboard(Context context, String text) {
        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (cm != null) {
            cm.setPrimaryClip(ClipData.newPlainText("text", text == null ? "" : text));
        }
    }

    /**
     * Same as {@link #copyToClipboard}, but safe from any thread: the copy is done on the main
     * thread (callers like third-party share menus may call back elsewhere).
     */
    public static void copyToClipboardSupport(Context context, String text) {
        Context app = context.getApplicationContext();
        if (Looper.myLooper() == Looper.getMainLooper()) {
            copyToClipboard(app, text);
        } else {
            new Handler(Looper.getMainLooper()).post(() -> copyToClipboard(app, text));
        }
    }
}

package com.cydebex.forum.utils;

import android.text.TextUtils;

import java.io.File;
import java.io.IOException;

public final class AttachmentStore {

    private AttachmentStore() {
    }

    /**
     * Makes sure the file exists (with its parent directories); null on failure.
     */
    public static File create(String path) {
        if (TextUtils.isEmpty(path)) {
            return null;
        }
        File file = new File(path);
        File parent = file.getParentFile();
        if (parent != null && !parent.exists() && !parent.mkdirs()) {
            return null;
        }
        try {
            if (file.exists() ? file.isFile() : file.createNewFile()) {
                return file;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * True when a file was there and is gone.
     */
    public static boolean delete(String path) {
        if (TextUtils.isEmpty(path)) {
            return false;
        }
        File file = new File(path);
        return file.exists() && file.delete();
    }
}

package com.cydebex.forum.utils;

import android.text.TextUtils;

import java.io.File;

public final class StorageUtil {

    private StorageUtil() {
    }

    /**
     * The path for a file of the given type under {@link FileUtil#APP_CACHE_DIR}; null before
     * {@link FileUtil#init} or for an empty name. The directory is not created here.
     */
    public static String getWritePath(String fileName, StorageType type) {
        if (TextUtils.isEmpty(fileName) || TextUtils.isEmpty(FileUtil.APP_CACHE_DIR)) {
            return null;
        }
        return new File(new File(FileUtil.APP_CACHE_DIR, type.getDirName()), fileName).getAbsolutePath();
    }
}

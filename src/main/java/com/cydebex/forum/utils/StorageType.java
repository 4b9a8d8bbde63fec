package com.cydebex.forum.utils;

public enum StorageType {
    TYPE_THUMB_IMAGE("thumb");

    private final String mDirName;

    StorageType(String dirName) {
        mDirName = dirName;
    }

    /** Sub-directory of the app's cache dir for this kind of file. */
    public String getDirName() {
        return mDirName;
    }
}

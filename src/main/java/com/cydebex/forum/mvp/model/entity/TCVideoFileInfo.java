/*
 * Pairs a video file path with a thumbnail path. Both are plain Strings that stay null until set,
 * and nothing here checks that either file exists.
 */
package com.cydebex.forum.mvp.model.entity;

public class TCVideoFileInfo {
    private String filePath;
    private String thumbPath;

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public String getThumbPath() {
        return thumbPath;
    }

    public void setThumbPath(String thumbPath) {
        this.thumbPath = thumbPath;
    }
}

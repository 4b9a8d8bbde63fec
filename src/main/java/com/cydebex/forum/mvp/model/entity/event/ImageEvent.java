package com.cydebex.forum.mvp.model.entity.event;

/**
 * 改变图片
 */

public class ImageEvent {
    private int mFlag;

    public ImageEvent(int flag) {
        mFlag = flag;
    }

    public int getFlag() {
        return mFlag;
    }
}

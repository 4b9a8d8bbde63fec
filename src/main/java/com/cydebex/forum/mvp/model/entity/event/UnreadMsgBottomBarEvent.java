package com.cydebex.forum.mvp.model.entity.event;

/**
 * 底部栏未读消息
 */

public class UnreadMsgBottomBarEvent {
    public int position;
    public int num;

    public UnreadMsgBottomBarEvent(int position, int num) {
        this.position = position;
        this.num = num;
    }
}

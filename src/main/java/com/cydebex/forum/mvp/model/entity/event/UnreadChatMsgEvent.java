package com.cydebex.forum.mvp.model.entity.event;

public class UnreadChatMsgEvent {
    public final boolean hasUnread;
    public int left;

    public UnreadChatMsgEvent(boolean has, int left) {
        hasUnread = has;
        this.left = left;
    }
}

package com.cydebex.forum.mvp.model.entity;

/**
 * The caller's unread notice counts per kind (User/UnreadMessageNum).
 */
public class UnreadMsgNum {

    private WeiboNotice.UnreadMsgBean unread_message_num;

    public WeiboNotice.UnreadMsgBean getUnread_message_num() {
        return unread_message_num;
    }
}

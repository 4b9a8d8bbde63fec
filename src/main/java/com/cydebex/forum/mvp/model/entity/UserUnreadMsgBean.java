package com.cydebex.forum.mvp.model.entity;

public class UserUnreadMsgBean {
    public int chatNum;
    public String weiboId;
    /** Unread notices of all kinds, and per kind (null until fetched). */
    public int noticeNum;
    public WeiboNotice.UnreadMsgBean notice;
}

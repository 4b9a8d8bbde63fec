package com.cydebex.forum.mvp.model.entity;

public class UserUnreadMsgBean {
    public int chatNum;
    public String weiboId;
}

package com.cydebex.forum.mvp.model.entity.event;

/**
 * 极光推送信息
 */
public class JPushEvent {
    public String userId;
    public String siteId;

    public JPushEvent(String userId, String siteId) {
        this.userId = userId;
        this.siteId = siteId;
    }
}

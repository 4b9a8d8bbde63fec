package com.cydebex.forum.mvp.model.entity.event;

/**
 * 发布微博成功
 */

public class WeiboPostSuccessEvent {
    public final String cateId;
    public final String mainId;

    public WeiboPostSuccessEvent(String cateId, String mainId) {
        this.cateId = cateId;
        this.mainId = mainId;
    }
}

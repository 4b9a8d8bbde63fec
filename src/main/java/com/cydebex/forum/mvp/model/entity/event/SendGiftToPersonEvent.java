package com.cydebex.forum.mvp.model.entity.event;

/**
 * 给用户送礼物
 */

public class SendGiftToPersonEvent {
    public final String userId;

    public SendGiftToPersonEvent(String name) {
        this.userId = name;
    }
}

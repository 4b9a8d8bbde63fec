package com.cydebex.forum.mvp.model.entity.event;

/**
 * 完善的信息
 */

public class UserInfoCompletionChangedEvent {
    public int percent = 0;

    public UserInfoCompletionChangedEvent(int percent) {
        this.percent = percent;
    }

}

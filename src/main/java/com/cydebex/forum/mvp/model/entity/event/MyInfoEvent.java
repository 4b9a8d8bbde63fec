package com.cydebex.forum.mvp.model.entity.event;

import com.cydebex.forum.mvp.model.entity.PushMessage;

/**
 * 个人信息
 */
public class MyInfoEvent {
    public PushMessage pushMsg;

    public MyInfoEvent(PushMessage pushMsg) {
        this.pushMsg = pushMsg;
    }
}

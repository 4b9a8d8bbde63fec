package com.cydebex.forum.mvp.model.entity.event;

import cn.jpush.im.android.api.model.Conversation;

/**
 * 新聊天信息
 */

public class NewChatMsgEvent {
    public Conversation conv;

    public NewChatMsgEvent(Conversation conv) {
        this.conv = conv;
    }
}

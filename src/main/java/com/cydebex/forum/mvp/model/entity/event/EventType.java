package com.cydebex.forum.mvp.model.entity.event;

public enum EventType {
    createConversation,
    deleteConversation,
    draft,//消息草稿
    addFriend,//添加好友
}

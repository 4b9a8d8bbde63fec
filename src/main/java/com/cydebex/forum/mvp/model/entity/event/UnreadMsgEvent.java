package com.cydebex.forum.mvp.model.entity.event;

/**
 * 有未读消息
 */
public class UnreadMsgEvent {
}

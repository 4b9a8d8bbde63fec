package com.cydebex.forum.mvp.model.entity.event;

/**
 * 更新微博消息栏未读
 */

public class UnreadWeiboMsgEvent {
}

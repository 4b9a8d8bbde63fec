package com.cydebex.forum.mvp.model.entity.event;

/**
 * 查询好友列表
 */

public class FriendListEvent {
}

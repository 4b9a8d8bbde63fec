package com.cydebex.forum.mvp.model.entity.event;

/**
 * 微博列表头部点击事件
 */

public class WeiboListHeaderClickEvent {
}

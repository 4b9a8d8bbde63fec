package com.cydebex.forum.mvp.model.entity.event;

/**
 * 更新微博列表头部数据
 */

public class UpdateWeiboListHeaderEvent {
}

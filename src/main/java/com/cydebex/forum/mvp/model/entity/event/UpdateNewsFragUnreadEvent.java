package com.cydebex.forum.mvp.model.entity.event;

/**
 * Messages 圈内置信息加一
 */

public class UpdateNewsFragUnreadEvent {
}

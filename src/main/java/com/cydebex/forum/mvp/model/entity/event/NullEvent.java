package com.cydebex.forum.mvp.model.entity.event;

/**
 * 空事件
 */
public class NullEvent {
}

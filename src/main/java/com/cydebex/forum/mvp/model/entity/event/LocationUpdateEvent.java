package com.cydebex.forum.mvp.model.entity.event;

/**
 * 位置更新
 */

public class LocationUpdateEvent {
}

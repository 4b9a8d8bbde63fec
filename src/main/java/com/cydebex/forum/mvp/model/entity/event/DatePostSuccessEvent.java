package com.cydebex.forum.mvp.model.entity.event;

/**
 * 约会发布
 */

public class DatePostSuccessEvent {
}

/*
 * Specializes BaseListResponse with TopicInfo as its element type and adds no members.
 */
package com.cydebex.forum.mvp.model.entity;

public class TopicList extends BaseListResponse<TopicInfo> {
}

/*
 * Specializes BaseListResponse with SystemInfo as its element type and adds no members.
 */
package com.cydebex.forum.mvp.model.entity;

public class SystemNotice extends BaseListResponse<SystemInfo> {
}

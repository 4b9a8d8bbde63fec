/*
 * Specialises BaseListResponse to PersonData items and adds no fields or methods of its own.
 */
package com.cydebex.forum.mvp.model.entity;

public class FriendList extends BaseListResponse<PersonData> {
}

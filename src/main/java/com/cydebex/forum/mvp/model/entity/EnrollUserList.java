/*
 * List response type whose items are EnrollUserInfo; it adds no members.
 */
package com.cydebex.forum.mvp.model.entity;

public class EnrollUserList extends BaseListResponse<EnrollUserInfo> {

}

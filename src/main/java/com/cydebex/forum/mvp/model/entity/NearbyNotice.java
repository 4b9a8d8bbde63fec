/*
 * List response type whose items are NearbyInfo; it adds no members.
 */
package com.cydebex.forum.mvp.model.entity;

public class NearbyNotice extends BaseListResponse<NearbyInfo>{

}

/*
 * Generic list response whose item type is chosen by the caller; it adds no members.
 */
package com.cydebex.forum.mvp.model.entity;

public class PersonDataList<Item> extends BaseListResponse<Item> {

}

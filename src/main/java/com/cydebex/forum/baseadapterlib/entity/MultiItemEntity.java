package com.cydebex.forum.baseadapterlib.entity;

/**
 * An entry of a BaseMultiItemQuickAdapter: its type picks the layout registered with addItemType.
 */
public interface MultiItemEntity {
    int getItemType();
}

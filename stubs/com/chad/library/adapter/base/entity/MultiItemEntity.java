package com.chad.library.adapter.base.entity;

/**
 * Stand-in for BaseRecyclerViewAdapterHelper 2.x: an item of a BaseMultiItemQuickAdapter, whose
 * type picks the row layout registered with addItemType.
 */
public interface MultiItemEntity {

    int getItemType();
}

/*
 * Holds a list entry's title, count and picture plus an item type, returned by getItemType to the
 * multi-item adapter; POPULAR, HOT and NEW are its values.
 */
package com.eldevan.smarthomelearn.bean_test;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class Like implements MultiItemEntity {
    public static final int POPULAR = 0;
    public static final int HOT = 1;
    public static final int NEW = 2;

    private int itemType;
    public String title;
    public String count;
    public String pic;

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    @Override
    public int getItemType() {
        return itemType;
    }
}

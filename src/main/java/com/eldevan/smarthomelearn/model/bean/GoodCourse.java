/*
 * Pairs a course record with a card type, so a multi-type list adapter can choose the card layout
 * for each row.
 */
package com.eldevan.smarthomelearn.model.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.eldevan.smarthomelearn.rpc.model.ResourceCourseDTO;

/**
 * One course of the home "guess you like" list with the card type that shows it.
 */
public class GoodCourse implements MultiItemEntity {
    public ResourceCourseDTO data;
    private int itemType;

    public GoodCourse(ResourceCourseDTO data, int itemType) {
        this.data = data;
        this.itemType = itemType;
    }

    @Override
    public int getItemType() {
        return itemType;
    }
}

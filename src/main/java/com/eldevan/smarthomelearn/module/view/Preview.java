/*
 * Holds one entry for the large-image list: a path, a video flag, a pixel size and an item type.
 * getItemType hands that type to the multi-type adapter, which uses it to pick a layout.
 */
package com.eldevan.smarthomelearn.module.view;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * 查看大图
 */

public class Preview implements MultiItemEntity {

    public String path;
    public boolean isVideo;
    public int itemType;
    /**
     * Width and height stay 0 unless the five-argument constructor is used.
     */
    public int width;
    public int height;

    public Preview() {
    }

    public Preview(int itemType) {
        this.itemType = itemType;
    }

    public Preview(String path, boolean isVideo, int itemType) {
        this.path = path;
        this.isVideo = isVideo;
        this.itemType = itemType;
    }

    public Preview(String path, boolean isVideo, int itemType, int width, int height) {
        this.path = path;
        this.isVideo = isVideo;
        this.itemType = itemType;
        this.width = width;
        this.height = height;
    }

    @Override
    public int getItemType() {
        return itemType;
    }
}

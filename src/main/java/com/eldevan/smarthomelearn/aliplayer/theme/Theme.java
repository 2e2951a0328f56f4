package com.eldevan.smarthomelearn.aliplayer.theme;

/**
 * Theme setting
 */
public enum Theme {
    /**
     * 主题色设置
     * 当前可设置 蓝、绿、橙、红 四色
     */
    Blue,
    /**
     * Reordering these changes the ordinal() values, so add new colors at the end.
     */
    Green,
    Orange,
    Red
}

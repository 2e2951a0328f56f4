/*
 * Single no-argument callback, documented as marking the start of an operation.
 */
package com.eldevan.smarthomelearn.aliplayer.listener;

public interface OnScreenCostingSingleTagListener {
    /**
     * 开始操作
     */
    void onScreenCostingSingleTag();

}

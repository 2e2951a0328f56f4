package com.eldevan.smarthomelearn.aliplayer.listener;

/**
 * 自动播放监听
 */
public interface OnAutoPlayListener {
    /**
     * 准备播放
     */
    void onAutoPlayStarted();
}

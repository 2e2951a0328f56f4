/*
 * Callback receiving a screen-lock mode int, with constants 1 (small screen) and 2 (full screen).
 */
package com.eldevan.smarthomelearn.aliplayer.listener;

public interface LockPortraitListener {
    public static final int FIX_MODE_SMALL = 1;//小屏锁定（竖屏状态）
    public static final int FIX_MODE_FULL = 2;//全屏锁定(横屏状态)

    public void onLockScreenMode(int mode);
}

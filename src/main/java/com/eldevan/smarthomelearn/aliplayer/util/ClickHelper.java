/*
 * Debounces clicks with one static timestamp shared by all callers: a call within 1000 ms of the
 * last accepted call returns true without updating that timestamp.
 */
package com.eldevan.smarthomelearn.aliplayer.util;

/**
 * 单击间隔时间工具类
 */

public class ClickHelper {
    private static long lastClickTime;

    public static boolean isFastDoubleClick() {
        long time = System.currentTimeMillis();
        long timeD = time - lastClickTime;
        if (0 < timeD && timeD < 1000) {
            return true;
        }
        lastClickTime = time;
        return false;
    }
}

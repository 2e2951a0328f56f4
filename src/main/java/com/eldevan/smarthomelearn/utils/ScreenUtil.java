/*
 * Gives pixel sizes from the context's display metrics, and reads the status bar height through
 * reflection.
 */
package com.eldevan.smarthomelearn.utils;

import android.content.Context;

public class ScreenUtil {

    /**
     * Rounded to the nearest pixel, e.g. 40dp at density 3 gives 120.
     */
    public static int dp2px(Context context, float dp) {
        // Adding 0.5 before the cast rounds positive values: 1.5dp at density 2.75 is 4.125 + 0.5,
        // which gives 4.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int getScreenwidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * Reads the framework's status_bar_height dimension through its internal R class; 0 when
     * that fails.
     */
    public static int getStatusBarHeightByReflect(Context context) {
        try {
            Class<?> c = Class.forName("com.android.internal.R$dimen");
            // get(null) reads the static field; any failure on the way, such as the class being
            // unavailable, falls into the catch.
            int id = Integer.parseInt(c.getField("status_bar_height").get(null).toString());
            return context.getResources().getDimensionPixelSize(id);
        } catch (Exception e) {
            return 0;
        }
    }
}

/*
 * Gives the status bar height from the platform's public dimen resource, and hides the soft
 * keyboard of an activity.
 */
package com.eldevan.smarthomelearn.utils;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.eldevan.smarthomelearn.utils.lemon.UiUtils;

public class ViewUtil {

    /**
     * The status bar height in pixels; 0 when the system does not define it.
     */
    public static int getStatusBarHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // getIdentifier returns 0 when no such resource exists, and this check turns that into 0
        // pixels.
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    /**
     * Hides the soft keyboard of the activity's focused view, or of its window when nothing has
     * focus.
     */
    public static void hideKeyBoard(Activity activity) {
        View view = activity.getCurrentFocus();
        if (view == null) {
            // The decor view still carries the window token that hideKeyboard needs.
            view = activity.getWindow().getDecorView();
        }
        UiUtils.hideKeyboard(view);
    }
}

/*
 * Reads the current screen brightness, on the 0 to 255 scale, as the starting value for the
 * brightness gesture.
 */
package com.eldevan.smarthomelearn.aliplayer.view.gesturedialog;

import android.app.Activity;
import android.provider.Settings;

/**
 * Screen brightness for the player's brightness gesture, on the 0 to 255 scale.
 */
public class BrightnessDialog {

    /**
     * The window's own brightness if it has one, else the system setting.
     */
    public static int getActivityBrightness(Activity activity) {
        float brightness = activity.getWindow().getAttributes().screenBrightness;
        // A negative window value means the window sets no brightness of its own, so the system
        // setting is read instead, with 255 as its default.
        if (brightness >= 0) {
            // A window value of 0.5 gives 127 because the cast truncates.
            return (int) (brightness * 255);
        }
        return Settings.System.getInt(activity.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 255);
    }
}

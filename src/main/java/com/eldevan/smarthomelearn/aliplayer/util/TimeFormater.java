/*
 * Converts a millisecond count into a zero-padded clock string for the player's time text.
 */
package com.eldevan.smarthomelearn.aliplayer.util;

import java.util.Locale;

/**
 * Formats a play time in milliseconds as "mm:ss", or "HH:mm:ss" from one hour on.
 */
public class TimeFormater {

    public static String formatMs(long ms) {
        long seconds = ms / 1000;
        long hour = seconds / 3600;
        // Minutes wrap at 60 because whole hours go to hour, so 3725000 ms gives 01:02:05.
        long minute = seconds / 60 % 60;
        long second = seconds % 60;
        if (hour > 0) {
            return String.format(Locale.US, "%02d:%02d:%02d", hour, minute, second);
        }
        return String.format(Locale.US, "%02d:%02d", minute, second);
    }
}

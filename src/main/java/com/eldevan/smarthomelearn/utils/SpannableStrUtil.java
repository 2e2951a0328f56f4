/*
 * Builds SpannableString values that recolor or resize part of a string, chosen either by index
 * range or by searching for substrings.
 */
package com.eldevan.smarthomelearn.utils;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;

public class SpannableStrUtil {
    public static SpannableString getColorSpannable(String content, int start, int end, int color) {
        return getColorSpannable(content, start, end, color, 0);
    }

    /**
     * indexOf searches from the start, so only the first occurrence of each substring is colored:
     * in "a-b-a" with "a" only the range 0 to 1 is colored. Substrings not found are skipped.
     */
    public static SpannableString getColorSpannable(int color, String context, String... strStart) {
        SpannableString spannableString = new SpannableString(context);
        for (int i = 0; i < strStart.length; i++) {
            int index = context.indexOf(strStart[i]);
            if (index >= 0) {
                spannableString.setSpan(new ForegroundColorSpan(color), index, index + strStart[i].length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return spannableString;
    }

    /**
     * start and end are char indexes with end exclusive, and out-of-range values make setSpan
     * throw. A sizeDip of 0 or less skips the size span, which the four-argument overload relies
     * on; true marks the size as dip.
     */
    public static SpannableString getColorSpannable(String content, int start, int end, int color, int sizeDip) {
        SpannableString spannableString = new SpannableString(content);
        spannableString.setSpan(new ForegroundColorSpan(color), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        if (sizeDip > 0) {
            spannableString.setSpan(new AbsoluteSizeSpan(sizeDip, true), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannableString;
    }

    public static SpannableString getSizeSpannable(String content, int start, int end, int sizeDip) {
        SpannableString spannableString = new SpannableString(content);
        spannableString.setSpan(new AbsoluteSizeSpan(sizeDip, true), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }
}

/*
 * paste and clear fetch the clipboard service from the application instance on every call, so
 * callers need no context of their own.
 */
package com.eldevan.smarthomelearn.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import com.eldevan.smarthomelearn.LimeApplication;

/**
 * The system clipboard through the application context.
 */
public class ClipBoardUtil {

    private static ClipboardManager manager() {
        return (ClipboardManager) LimeApplication.getInstance().getSystemService(Context.CLIPBOARD_SERVICE);
    }

    /**
     * The text of the first clip item, or "" when the clipboard holds none.
     */
    public static String paste() {
        ClipData clip = manager().getPrimaryClip();
        // Any one of three cases gives "": no clip at all, a clip with no items, or a first item
        // with no text, such as an item holding only a URI or intent.
        if (clip == null || clip.getItemCount() == 0 || clip.getItemAt(0).getText() == null) {
            return "";
        }
        return clip.getItemAt(0).getText().toString();
    }

    public static void clear() {
        // The clip is replaced by an empty plain-text one with a null label rather than removed,
        // so a later paste returns "".
        manager().setPrimaryClip(ClipData.newPlainText(null, ""));
    }
}

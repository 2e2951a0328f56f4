/*
 * hideKeyboard asks the input method manager to hide the keyboard of view's window token, with no
 * flags.
 */
package com.eldevan.smarthomelearn.utils.lemon;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public class UiUtils {

    /**
     * Hides the soft keyboard of the window that view belongs to.
     */
    public static void hideKeyboard(View view) {
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }
}

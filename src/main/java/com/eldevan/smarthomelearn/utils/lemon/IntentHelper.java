/*
 * Holds one activity and one intent between the chained calls. start must come first, because
 * withString, withSerializable and buildForResult all use the intent it creates. get returns a
 * fresh helper each time, so separate chains never share state.
 */
package com.eldevan.smarthomelearn.utils.lemon;

import android.app.Activity;
import android.content.Intent;

import java.io.Serializable;

/**
 * Builds an intent step by step and starts it, e.g.
 * IntentHelper.get().start(this, X.class).withString("k", v).buildForResult(1).
 */
public class IntentHelper {

    private Activity mActivity;
    private Intent mIntent;

    public static IntentHelper get() {
        return new IntentHelper();
    }

    public IntentHelper start(Activity activity, Class<?> target) {
        mActivity = activity;
        mIntent = new Intent(activity, target);
        return this;
    }

    public IntentHelper withString(String key, String value) {
        mIntent.putExtra(key, value);
        return this;
    }

    public IntentHelper withSerializable(String key, Serializable value) {
        mIntent.putExtra(key, value);
        return this;
    }

    public void buildForResult(int requestCode) {
        // The result comes back to mActivity's onActivityResult with requestCode.
        mActivity.startActivityForResult(mIntent, requestCode);
    }
}

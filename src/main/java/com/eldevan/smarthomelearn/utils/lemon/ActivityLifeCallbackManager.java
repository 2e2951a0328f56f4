/*
 * getInstance always returns the same eagerly created instance, so every caller reports to one
 * object.
 */
package com.eldevan.smarthomelearn.utils.lemon;

import android.app.Activity;

/**
 * Told of each activity as it is created and destroyed.
 */
public class ActivityLifeCallbackManager {

    private static final ActivityLifeCallbackManager INSTANCE = new ActivityLifeCallbackManager();

    public static ActivityLifeCallbackManager getInstance() {
        return INSTANCE;
    }

    public void addActivity(Activity activity) {
    }

    public void removeActivity(Activity activity) {
    }
}

package com.eldevan.smarthomelearn.utils.lemon;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the activities that are alive, in the order they were created.
 */
public class ActivityLifeCallbackManager {

    private static final ActivityLifeCallbackManager INSTANCE = new ActivityLifeCallbackManager();

    private final List<Activity> mActivities = new ArrayList<>();

    public static ActivityLifeCallbackManager getInstance() {
        return INSTANCE;
    }

    public void addActivity(Activity activity) {
        mActivities.add(activity);
    }

    public void removeActivity(Activity activity) {
        mActivities.remove(activity);
    }
}

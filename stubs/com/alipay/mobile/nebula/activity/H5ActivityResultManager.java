// Stand-in for the mPaaS Nebula container (not served by any registry): the H5 container activity
// hands each activity result to the callbacks put here.
package com.alipay.mobile.nebula.activity;

import android.content.Intent;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class H5ActivityResultManager {
    private static final H5ActivityResultManager INSTANCE = new H5ActivityResultManager();
    private final List<OnH5ActivityResult> callbacks = new CopyOnWriteArrayList<>();

    public static H5ActivityResultManager getInstance() {
        return INSTANCE;
    }

    public void put(OnH5ActivityResult callback) {
        callbacks.add(callback);
    }

    public void remove(OnH5ActivityResult callback) {
        callbacks.remove(callback);
    }

    /** Called by the container activity's onActivityResult. */
    public void onResult(int requestCode, int resultCode, Intent data) {
        for (OnH5ActivityResult callback : callbacks) callback.onGetResult(requestCode, resultCode, data);
    }
}

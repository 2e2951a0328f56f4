// Stand-in for the mPaaS analytics logger (not served by any registry): keeps the user id and
// writes each report to the Android log; nothing is uploaded.
package com.mpaas.mas.adapter.api;

import android.util.Log;

public class MPLogger {
    private static volatile String userId;

    public static void setUserId(String id) {
        userId = id;
    }

    public static void reportUserLogin(String id) {
        userId = id;
        Log.i("MPLogger", "user login: " + id);
    }

    public static String getUserId() {
        return userId;
    }
}

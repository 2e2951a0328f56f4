// Stand-in for the mPaaS analytics logger (not served by any registry): writes each report to the
// Android log; nothing is uploaded.
package com.mpaas.mas.adapter.api;

import android.util.Log;

public class MPLogger {
    /**
     * Keeps nothing in this stub, while mPaaS attaches this id to later analytics reports.
     */
    public static void setUserId(String id) {
    }

    public static void reportUserLogin(String id) {
        Log.i("MPLogger", "user login: " + id);
    }
}

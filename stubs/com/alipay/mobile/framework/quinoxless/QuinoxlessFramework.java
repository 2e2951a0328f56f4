// Stand-in for the mPaaS Quinoxless framework (not served by any registry): setup keeps the
// application and the callback, init runs the callback.
package com.alipay.mobile.framework.quinoxless;

import android.app.Application;

public class QuinoxlessFramework {
    private static Application application;
    private static IInitCallback callback;

    public static void setup(Application app, IInitCallback initCallback) {
        application = app;
        callback = initCallback;
    }

    public static void init() {
        if (callback != null) callback.onPostInit();
    }

    /** The application given to setup; the framework starts its activities from it. */
    public static Application getApplication() {
        return application;
    }
}

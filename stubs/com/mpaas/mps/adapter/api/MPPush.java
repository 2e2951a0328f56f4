// Stand-in for the mPaaS push client (not served by any registry): keeps the user/token binding; nothing goes to a push server. Tokens and messages reach the app's
// MPPushMsgServiceAdapter as service Intents (see that class).
package com.mpaas.mps.adapter.api;

import android.content.Context;

public class MPPush {
    private static volatile String boundUserId;
    private static volatile String boundToken;

    /**
     * Does nothing in this stub, while mPaaS starts its push service here.
     */
    public static void init(Context appContext) {
    }

    public static synchronized void bind(Context appContext, String userId, String token) {
        boundUserId = userId;
        boundToken = token;
    }

    /** Removes the binding of userId, if it is the bound one. */
    public static synchronized void unbind(Context appContext, String userId, String token) {
        if (userId != null && userId.equals(boundUserId)) {
            boundUserId = null;
            boundToken = null;
        }
    }

    public static String getBoundUserId() {
        return boundUserId;
    }

    public static String getBoundToken() {
        return boundToken;
    }
}

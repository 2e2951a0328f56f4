// Stand-in for the mPaaS push receiving service (not served by any registry). The push channel
// starts the app's subclass with an Intent: extra "token" delivers a push token (onTokenReceive);
// extras "title" / "content" (and "msgId") deliver a message (onMessageReceive). Both run on the
// main thread, then the service stops.
package com.alipay.pushsdk.content;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.alipay.pushsdk.data.MPPushMsg;

public abstract class MPPushMsgServiceAdapter extends Service {
    public static final String EXTRA_TOKEN = "token";
    public static final String EXTRA_MSG_ID = "msgId";
    public static final String EXTRA_TITLE = "title";
    public static final String EXTRA_CONTENT = "content";

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            String token = intent.getStringExtra(EXTRA_TOKEN);
            if (token != null) onTokenReceive(token);
            if (intent.hasExtra(EXTRA_TITLE) || intent.hasExtra(EXTRA_CONTENT)) {
                onMessageReceive(new MPPushMsg(intent.getStringExtra(EXTRA_MSG_ID),
                        intent.getStringExtra(EXTRA_TITLE), intent.getStringExtra(EXTRA_CONTENT)));
            }
        }
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    protected abstract void onTokenReceive(String token);

    /** true: the message is handled. */
    protected abstract boolean onMessageReceive(MPPushMsg msg);
}

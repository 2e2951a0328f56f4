// Stand-in for the SenseTime silent-liveness SDK's HandlerServer (not served by any registry): the
// worker thread and handler that SilentTaskServer starts, and post() to queue a task on it.
package com.sensetime.ssidmobile.sdk.liveness.silent;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

public class HandlerServer<T extends STHandler> {
    public final String threadName;
    public HandlerThread thread;
    public Handler handler;

    public HandlerServer(String threadName) {
        this.threadName = threadName;
    }

    public void post(int what, HandlerTask task) {
        if (handler != null) handler.sendMessage(Message.obtain(handler, what, task));
    }
}

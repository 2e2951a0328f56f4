// Stand-in for the SenseTime silent-liveness SDK's TaskHandler (not served by any registry): runs
// each posted HandlerTask (the message's obj) against the detector on the server's thread.
package com.sensetime.ssidmobile.sdk.liveness.silent;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

public class TaskHandler<T extends STHandler> extends Handler {
    private final T detector;

    public TaskHandler(Looper looper, T detector) {
        super(looper);
        this.detector = detector;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.obj instanceof HandlerTask) ((HandlerTask) msg.obj).a(detector);
    }
}

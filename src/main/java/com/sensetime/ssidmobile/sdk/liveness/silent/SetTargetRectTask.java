/*
 * Holder of a server and a target rectangle, posted as message 2 by
 * STSilentLivenessDetector.setTargetRect; the Rect reference is stored as passed, including null.
 */
package com.sensetime.ssidmobile.sdk.liveness.silent;

import android.graphics.Rect;

public class SetTargetRectTask implements HandlerTask {

    public final SilentTaskServer server;

    public final Rect targetRect;

    public SetTargetRectTask(SilentTaskServer server, Rect targetRect) {
        this.server = server;
        this.targetRect = targetRect;
    }

    @Override
    public native void a(STHandler detector);
}

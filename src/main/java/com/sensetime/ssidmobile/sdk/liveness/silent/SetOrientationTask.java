/*
 * Immutable holder of a server and an orientation, which STSilentLivenessDetector.setOrientation
 * has already limited to 0 through 3 and posts to the server's handler as message 2.
 */
package com.sensetime.ssidmobile.sdk.liveness.silent;

public class SetOrientationTask implements HandlerTask {

    public final SilentTaskServer server;

    public final int orientation;

    public SetOrientationTask(SilentTaskServer server, int orientation) {
        this.server = server;
        this.orientation = orientation;
    }

    @Override
    public native void a(STHandler detector);
}

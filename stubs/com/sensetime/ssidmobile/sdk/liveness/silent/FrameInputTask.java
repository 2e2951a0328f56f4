// Stand-in for the SenseTime silent-liveness SDK's FrameInputTask (not served by any registry):
// holds one camera frame for the native detector, like SetOrientationTask and SetTargetRectTask
// beside it; the work is done by the native library.
package com.sensetime.ssidmobile.sdk.liveness.silent;

public class FrameInputTask implements HandlerTask {

    public final SilentTaskServer server;
    public final byte[] data;
    public final int width;
    public final int height;
    public final int stride;

    public FrameInputTask(SilentTaskServer server, byte[] data, int width, int height, int stride) {
        this.server = server;
        this.data = data;
        this.width = width;
        this.height = height;
        this.stride = stride;
    }

    @Override
    public native void a(STHandler detector);
}

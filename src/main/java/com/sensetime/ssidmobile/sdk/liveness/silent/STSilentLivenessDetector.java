/*
 * Public entry for silent liveness detection. A static block loads the native libraries and sets
 * sLibraryLoaded, which the constructor checks before it validates the config and starts a
 * SilentTaskServer. Frames, target rectangles and orientations are wrapped as tasks and posted to
 * that server's handler as message codes 3 and 2, so they run on its worker thread in queue order.
 * start, stop, release and reStart go straight to native code.
 */
package com.sensetime.ssidmobile.sdk.liveness.silent;

import android.content.Context;
import android.graphics.Rect;

import com.sensetime.ssidmobile.sdk.liveness.silent.model.config.SilentConfig;

public final class STSilentLivenessDetector {
    public final String TAG = "SilentLivenessApi";
    public static boolean sLibraryLoaded = false;

    // Load shared library
    static {
        // llvmsilent is loaded first, and a failure here is only printed, so sLibraryLoaded
        // depends only on whether ssid_silent_jni loads.
        try {
            System.loadLibrary("llvmsilent");
        } catch (UnsatisfiedLinkError e) {
            e.printStackTrace();
        }

        try {
            System.loadLibrary("ssid_silent_jni");
            sLibraryLoaded = true;
        } catch (UnsatisfiedLinkError e) {
            e.printStackTrace();
            sLibraryLoaded = false;
        }
    }

    // -------------------------- Task Server --------------------------------
    public SilentTaskServer sSilentTaskServer;

    public static native void enableLog(boolean isEnable, OnLogsCallback callback);

    // 获取核心库版本号
    public static native String getVersion();

    public STSilentLivenessDetector(Context context, SilentConfig silentConfig,
            OnSilentLivenessListener listener) throws STException {
        // Without the JNI library every native call would throw UnsatisfiedLinkError, so
        // construction fails early with code -1002.
        if (!sLibraryLoaded) {
            throw new STException("ABIs [armeabi] are not supported for platform. " +
                    "Supported ABIs are [arm64-v8a, armeabi-v7a].", -1002);
        }

        if (silentConfig == null) throw new STException("silentConfig can not be null", -1000);
        if (listener == null) throw new IllegalArgumentException("Listener can not be null, please set valid listener for initialization");

        // fast check
        silentConfig.check();

        // On a fresh instance this field is still null, so each detector builds its own server,
        // which then checks the license, creates the native detector and starts the worker thread.
        if (sSilentTaskServer == null) {
            sSilentTaskServer = new SilentTaskServer();
        }
        sSilentTaskServer.startServer(context, silentConfig, listener);
    }

    /**
     * Frames are dropped, not queued, while there is no server, no detector, or a status other
     * than 0, and status starts at -1 in SilentTaskServer.
     */
    public void input(byte[] data, int width, int height, int stride) throws STException {
        if (sSilentTaskServer == null) return;
        // 仅在状态为 0 时接收帧
        if (sSilentTaskServer.status != 0) return;
        if (sSilentTaskServer.detector == null) return;
        // 已有待处理帧时丢弃当前帧
        if ((null == sSilentTaskServer.handler) || !sSilentTaskServer.handler.hasMessages(3)) {
            sSilentTaskServer.post(3, new FrameInputTask(sSilentTaskServer, data, width, height, stride));
        }
    }

    /**
     * Zero is accepted. scheduleTimeout reads the value when it schedules the next timeout, so a
     * timeout already queued keeps its old delay.
     */
    public void setTimeOutDuration(long duration) throws RuntimeException {
        if (duration < 0) throw new IllegalArgumentException("TimeOutLimit greater than 0");
        if (sSilentTaskServer == null) throw new IllegalArgumentException("Please call init(...) first.");
        sSilentTaskServer.timeOutDuration = duration;
    }

    public void setTargetRect(Rect targetRect) throws IllegalStateException {
        // checkState always throws, so the lines below run only after construction has created the
        // server.
        if (sSilentTaskServer == null) checkState();
        if (sSilentTaskServer.detector == null) return;
        sSilentTaskServer.post(2, new SetTargetRectTask(sSilentTaskServer, targetRect));
    }

    public void setOrientation(int orientation) throws IllegalArgumentException {
        // Only 0, 1, 2 or 3 are accepted; 4 or -1, for example, throws before any server check.
        if (orientation != 0) {
            if (orientation != 1) {
                if (orientation != 2) {
                    if (orientation != 3) {
                        throw new IllegalArgumentException("faceOrientation in the range @STImageOrientation");
                    }
                }
            }
        }

        if (sSilentTaskServer == null) checkState();
        if (sSilentTaskServer.detector == null) return;
        sSilentTaskServer.post(2, new SetOrientationTask(sSilentTaskServer, orientation));
    }


    private void checkState() {
        throw new IllegalStateException("Please call init(...) first.");
    }


    public native void start();

    public native void stop();

    public native void release();

    public native void reStart();

}

/*
 * Static entry points into the native core library for logging setup, the log switch and license
 * checks. refCount and logsCallback are shared across the process, and
 * SilentTaskServer.startServer runs vtvzp only while refCount is zero and then increments it.
 */
package com.sensetime.ssidmobile.sdk.liveness.silent;

import android.content.Context;

/**
 * 获取核心库Native Api封装
 */

public final class Launcher {

    // 核心库Log初始化
    public native static void vtvzp(CallLogger callLogger) throws STException;

    public native static void qvtdz();

    // 控制Log开关
    public native static void agtyn(boolean isEnable);

    // 验证核心库License
    public native static String eyxmg(Context context, String licensePath) throws STException;

    public static int refCount = 0;
    public static OnLogsCallback logsCallback;

    public static class CallLogger {
        public native void call(int logLevel, String logContent);
    }

}

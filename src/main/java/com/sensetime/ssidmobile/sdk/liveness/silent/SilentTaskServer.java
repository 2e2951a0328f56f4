/*
 * Owns the worker thread, the native SilentDetector and the listener for one detection session.
 * startServer sets native logging up for the first server only, checks the license, creates the
 * detector, and starts a HandlerThread whose TaskHandler runs the posted tasks. Work arrives as
 * message codes: 2 for settings, 3 for frames, 6 for phase changes and 8 for the delayed timeout.
 * status decides whether STSilentLivenessDetector.input accepts frames.
 */
package com.sensetime.ssidmobile.sdk.liveness.silent;

import android.content.Context;
import android.os.HandlerThread;
import android.os.Message;

import com.sensetime.ssidmobile.sdk.liveness.silent.model.config.SilentConfig;

/**
 * description: 活体检测线程处理Server
 */

public class SilentTaskServer extends HandlerServer<SilentDetector> implements SilentDetector.PhaseStatusListener {
    // 活体检测通信对象
    public SilentDetector detector;

    // 活体检测监听
    public OnSilentLivenessListener listener;

    // 10秒无结果，超时
    public long timeOutDuration = 10000L;

    public SilentTaskServer(){
        super(SilentTaskServer.class.getSimpleName());
    }

    // 静默任务状态
    public volatile int status = -1;
    // 多次检测开关
    public boolean multipleDetect;

    /**
     * 变更活体检测状态
     */
    public final void dispatchPhase(final int phase){
        // Before startServer has created a detector there is nothing to run against, so the call
        // returns; otherwise the task is posted as message 6.
        if (detector == null) return;
        post(6, new HandlerTask() {
            @Override
            public native void a(STHandler detector);
        });
    }

    /**
     * 检测超时逻辑
     */
    public final void scheduleTimeout() {
        // Only one timeout may be pending: a call made while message 8 is queued returns, and
        // otherwise the delay is read from timeOutDuration now (10000 ms by default).
        if (handler != null &&  handler.hasMessages(8)) return;
        HandlerTask handlerTask = new HandlerTask() {
            @Override
            public native void a(STHandler detector);
        };
        long delayMillis = timeOutDuration;
        if (null != thread && handler != null) {
            handler.sendMessageDelayed(Message.obtain(handler, 8, handlerTask), delayMillis);
        }
    }

    public void startServer(Context context, SilentConfig silentConfig, OnSilentLivenessListener listener) throws STException {
        String licenseContent = silentConfig.getLicenseContent();

        // 验证License(鉴权信息)
        if (Launcher.refCount == 0) {
            try {
                Launcher.vtvzp(new Launcher.CallLogger());
            } catch (UnsatisfiedLinkError | STException e) {
                e.printStackTrace();
            }
        }
        Launcher.refCount++;
        // The license check runs on every start and its STException propagates, so a rejected
        // license leaves no detector or thread created.
        Launcher.eyxmg(context, licenseContent);

        // 多次检测
        multipleDetect = silentConfig.isMultipleDetectEnable();

        // 初始化native对象
        detector = new SilentDetector(silentConfig.getModelsConfig(), silentConfig.getThresholdConfig(), 0);

        detector.setSilentPhaseStatusListener(this);

        this.listener = listener;

        // 启动工作线程
        if (thread != null) {
            throw new IllegalStateException("Service is started.");
        }
        thread = new HandlerThread(threadName);
        thread.start();
        handler = new TaskHandler<>(thread.getLooper(), detector);
    }


}

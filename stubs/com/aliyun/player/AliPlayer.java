/*
 * Stand-in for the Aliyun player SDK's AliPlayer (not served by any registry). It is a renderer
 * stand-in: it decodes and draws nothing, but keeps its data source, state and position like a
 * player and fires the listeners on prepare, start, pause, seek, stop and completion, on the main
 * looper. The media length is the setting -Daliyun.player.duration (milliseconds, default 60000).
 * Preparing without a URL is an error.
 */
package com.aliyun.player;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;

import com.aliyun.player.bean.ErrorInfo;
import com.aliyun.player.nativeclass.PlayerConfig;
import com.aliyun.player.source.UrlSource;

public class AliPlayer implements IPlayer {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private PlayerConfig config = new PlayerConfig();
    private UrlSource source;
    private boolean autoPlay;
    private boolean rendered;
    private int state = idle;
    private long duration;
    private long position;
    private long startedAt;

    private OnPreparedListener onPreparedListener;
    private OnCompletionListener onCompletionListener;
    private OnErrorListener onErrorListener;
    private OnSeekCompleteListener onSeekCompleteListener;
    private OnRenderingStartListener onRenderingStartListener;
    private OnStateChangedListener onStateChangedListener;

    private final Runnable completeRunnable = new Runnable() {
        @Override
        public void run() {
            position = duration;
            setState(completion);
            if (onCompletionListener != null) onCompletionListener.onCompletion();
        }
    };

    public void setDataSource(UrlSource source) {
        handler.removeCallbacksAndMessages(null);
        this.source = source;
        position = 0;
        duration = 0;
        rendered = false;
        setState(initalized);
    }

    public void prepare() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (source == null || TextUtils.isEmpty(source.getUri())) {
                    setState(error);
                    if (onErrorListener != null) {
                        // The error carries no code or message here, unlike the Aliyun SDK's
                        // player, whose ErrorInfo reports the failure's code and message.
                        onErrorListener.onError(new ErrorInfo());
                    }
                    return;
                }
                duration = Long.getLong("aliyun.player.duration", 60000L);
                setState(prepared);
                if (onPreparedListener != null) onPreparedListener.onPrepared();
                if (autoPlay) start();
            }
        });
    }

    public void start() {
        if (state != prepared && state != paused && state != started) return;
        if (state != started) {
            startedAt = SystemClock.uptimeMillis();
            // Completion comes from a timer here rather than from reaching the end of real media:
            // with the default 60000 ms length and a pause at 15000, a restart posts it 45000 ms
            // later.
            handler.postDelayed(completeRunnable, duration - position);
            setState(started);
        }
        if (!rendered) {
            rendered = true;
            if (onRenderingStartListener != null) onRenderingStartListener.onRenderingStart();
        }
    }

    public void pause() {
        if (state != started) return;
        position = getCurrentPosition();
        handler.removeCallbacks(completeRunnable);
        setState(paused);
    }

    public void stop() {
        if (state == idle || state == stopped) return;
        position = getCurrentPosition();
        handler.removeCallbacksAndMessages(null);
        setState(stopped);
    }

    public void seekTo(long ms) {
        if (state != prepared && state != started && state != paused && state != completion) return;
        position = Math.max(0, Math.min(ms, duration));
        if (state == started) {
            startedAt = SystemClock.uptimeMillis();
            handler.removeCallbacks(completeRunnable);
            handler.postDelayed(completeRunnable, duration - position);
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (onSeekCompleteListener != null) onSeekCompleteListener.onSeekComplete();
            }
        });
    }

    public void release() {
        handler.removeCallbacksAndMessages(null);
        source = null;
        state = idle;
    }

    public long getCurrentPosition() {
        if (state != started) return position;
        return Math.min(duration, position + SystemClock.uptimeMillis() - startedAt);
    }

    public long getDuration() {
        return duration;
    }

    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
    }

    public PlayerConfig getConfig() {
        return config;
    }

    public void setConfig(PlayerConfig config) {
        this.config = config;
    }

    private void setState(int newState) {
        if (state == newState) return;
        state = newState;
        if (onStateChangedListener != null) onStateChangedListener.onStateChanged(newState);
    }

    public void setOnPreparedListener(OnPreparedListener l) {
        onPreparedListener = l;
    }

    public void setOnCompletionListener(OnCompletionListener l) {
        onCompletionListener = l;
    }

    public void setOnErrorListener(OnErrorListener l) {
        onErrorListener = l;
    }

    public void setOnSeekCompleteListener(OnSeekCompleteListener l) {
        onSeekCompleteListener = l;
    }

    public void setOnRenderingStartListener(OnRenderingStartListener l) {
        onRenderingStartListener = l;
    }

    public void setOnStateChangedListener(OnStateChangedListener l) {
        onStateChangedListener = l;
    }
}

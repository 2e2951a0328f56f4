/*
 * Wraps an AliPlayer in a view built entirely in code: a cover image, a title bar and a bottom
 * control bar. The player's state callback is the hub. It caches the state, swaps the play icon,
 * starts or stops a one-second progress loop and forwards the state to listeners. Positions flow
 * from the player into the seek bar, the time text and an EventBus map, and user drags flow back
 * through seekTo. A network callback registered in the constructor tracks loss and return.
 * onDestroy must be called to stop the loop, release the player and unregister that callback.
 */
package com.eldevan.smarthomelearn.aliplayer.widget;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkRequest;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.aliyun.player.AliPlayer;
import com.aliyun.player.AliPlayerFactory;
import com.aliyun.player.IPlayer;
import com.aliyun.player.nativeclass.PlayerConfig;
import com.aliyun.player.source.UrlSource;
import com.eldevan.smarthomelearn.aliplayer.listener.OnPlayStateChangedListener;
import com.eldevan.smarthomelearn.aliplayer.listener.OnStoppedListener;
import com.eldevan.smarthomelearn.aliplayer.theme.ITheme;
import com.eldevan.smarthomelearn.aliplayer.theme.Theme;
import com.eldevan.smarthomelearn.aliplayer.util.TimeFormater;
import com.eldevan.smarthomelearn.aliplayer.view.control.ControlView;
import com.eldevan.smarthomelearn.aliplayerbase.util.AliyunScreenMode;
import com.eldevan.smarthomelearn.utils.ScreenUtil;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

/**
 * Player view: the player with a cover image for audio (roundedImageView), a title bar with a
 * "more" button and a control bar (play/pause, time, seek bar, full screen). While playing it
 * posts {"progress", "max"} in milliseconds on the default EventBus once a second. A vertical drag
 * changes the brightness (0 to 255) through OnScreenBrightnessListener.
 */
public class AliyunVodPlayerView extends RelativeLayout implements ITheme {

    /**
     * Added centred as an oval, 120 dp square cover; setAudioViewVisible and setAudioViewGone
     * switch it.
     */
    public RoundedImageView roundedImageView;

    /**
     * Created in the constructor and released in onDestroy; every playback call passes straight
     * through to it.
     */
    private final AliPlayer mAliyunVodPlayer;
    private final LinearLayout mTitleBar;
    private final ImageView mPlayStateBtn;
    private final TextView mTimeText;
    private final SeekBar mSeekBar;
    private final TextView mFullScreenBtn;
    /**
     * Kept with the callback below so onDestroy can unregister the same callback instance that was
     * registered.
     */
    private final ConnectivityManager mConnectivityManager;
    private final ConnectivityManager.NetworkCallback mNetworkCallback;

    /**
     * Last state the player reported, starting at idle; it drives the play button toggle and
     * isPlaying.
     */
    private int mPlayerState = IPlayer.idle;
    /**
     * Starts Small, and changeScreenMode is its only writer.
     */
    private AliyunScreenMode mCurrentScreenMode = AliyunScreenMode.Small;
    /**
     * Gesture base and last reported brightness, 0 to 255; it starts at 0 unless a caller seeds it
     * through setScreenBrightness.
     */
    private int mScreenBrightness;
    /**
     * Brightness and y captured at ACTION_DOWN; each move is measured from these rather than from
     * the previous move, so rounding does not build up.
     */
    private int mDownBrightness;
    private float mDownY;
    /**
     * Set on loss and cleared on the next available network, so the first connection after
     * registration reports isReconnect false.
     */
    private boolean mNetLost;

    /**
     * Optional listeners; each stays null until its setter runs, and every call site checks for
     * null.
     */
    private OnPlayStateChangedListener mOnPlayStateChangedListener;
    private OnStoppedListener mOnStoppedListener;
    private NetConnectedListener mNetConnectedListener;
    private OnOrientationChangeListener mOrientationChangeListener;
    private OnPlayStateBtnClickListener mOnPlayStateBtnClickListener;
    private OnScreenBrightnessListener mOnScreenBrightnessListener;
    private OnSeekStartListener mOnSeekStartListener;
    private OnTimeExpiredErrorListener mOnTimeExpiredErrorListener;
    private ControlView.OnShowMoreClickListener mOnShowMoreClickListener;

    /**
     * Refreshes once, then re-posts itself a second later on the view's queue, repeating until
     * removeCallbacks runs in the state callback or onDestroy.
     */
    private final Runnable mProgressRunnable = new Runnable() {
        @Override
        public void run() {
            updateProgress();
            postDelayed(this, 1000);
        }
    };

    public AliyunVodPlayerView(Context context) {
        this(context, null);
    }

    public AliyunVodPlayerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AliyunVodPlayerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setBackgroundColor(Color.BLACK);

        roundedImageView = new RoundedImageView(context);
        roundedImageView.setOval(true);
        roundedImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // The cover is 120 dp square and centred over the whole player area.
        int coverSize = ScreenUtil.dp2px(context, 120);
        LayoutParams coverParams = new LayoutParams(coverSize, coverSize);
        coverParams.addRule(CENTER_IN_PARENT);
        addView(roundedImageView, coverParams);

        mTitleBar = new LinearLayout(context);
        mTitleBar.setGravity(Gravity.END);
        TextView moreBtn = newTextButton("更多");
        moreBtn.setOnClickListener(v -> {
            if (mOnShowMoreClickListener != null) mOnShowMoreClickListener.showMore();
        });
        mTitleBar.addView(moreBtn);
        LayoutParams titleParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        titleParams.addRule(ALIGN_PARENT_TOP);
        addView(mTitleBar, titleParams);

        LinearLayout controlBar = new LinearLayout(context);
        controlBar.setGravity(Gravity.CENTER_VERTICAL);
        controlBar.setBackgroundColor(0x80000000);
        mPlayStateBtn = new ImageView(context);
        // The listener first receives the state before the click; then started pauses, prepared or
        // paused starts, and any other state only notifies.
        mPlayStateBtn.setOnClickListener(v -> {
            if (mOnPlayStateBtnClickListener != null) mOnPlayStateBtnClickListener.onPlayBtnClick(mPlayerState);
            if (mPlayerState == IPlayer.started) {
                pause();
            } else if (mPlayerState == IPlayer.prepared || mPlayerState == IPlayer.paused) {
                start();
            }
        });
        int btnSize = ScreenUtil.dp2px(context, 40);
        controlBar.addView(mPlayStateBtn, new LinearLayout.LayoutParams(btnSize, btnSize));
        // Shows 00:00/00:00 until the first progress update.
        mTimeText = newTextButton(TimeFormater.formatMs(0) + "/" + TimeFormater.formatMs(0));
        controlBar.addView(mTimeText);
        mSeekBar = new SeekBar(context);
        mSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // Reports the position where the drag began, before the user moves the thumb.
                if (mOnSeekStartListener != null) mOnSeekStartListener.onSeekStart(seekBar.getProgress());
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Seeks once when the drag ends, rather than on every progress change.
                seekTo(seekBar.getProgress());
            }
        });
        // Zero width with weight 1 lets the seek bar take all the space the buttons and time text
        // leave.
        controlBar.addView(mSeekBar, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        mFullScreenBtn = newTextButton("全屏");
        // Toggles between the two modes without reverse landscape.
        mFullScreenBtn.setOnClickListener(v -> changeScreenMode(
                mCurrentScreenMode == AliyunScreenMode.Small ? AliyunScreenMode.Full : AliyunScreenMode.Small, false));
        controlBar.addView(mFullScreenBtn);
        LayoutParams controlParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        controlParams.addRule(ALIGN_PARENT_BOTTOM);
        addView(controlBar, controlParams);
        // Shows the play icon until the player reports started.
        updatePlayStateImg(false);

        mAliyunVodPlayer = AliPlayerFactory.createAliPlayer(context);
        mAliyunVodPlayer.setOnStateChangedListener(newState -> {
            // Cached first, so listeners called below see the new state through isPlaying.
            mPlayerState = newState;
            updatePlayStateImg(newState == IPlayer.started);
            // Removing the loop first keeps at most one running: a repeated started state would
            // otherwise post a second copy and double the update rate.
            removeCallbacks(mProgressRunnable);
            if (newState == IPlayer.started) {
                post(mProgressRunnable);
            } else if (newState == IPlayer.paused || newState == IPlayer.completion) {
                // Paused or completed stops the loop but refreshes once, so the bar and text show
                // where playback stopped.
                updateProgress();
            }
            if (mOnPlayStateChangedListener != null) mOnPlayStateChangedListener.onChange(newState);
            // The stopped listener fires after the general state listener.
            if (newState == IPlayer.stopped && mOnStoppedListener != null) mOnStoppedListener.onStop();
        });

        mConnectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        mNetworkCallback = new ConnectivityManager.NetworkCallback() {
            @Override
            public void onAvailable(Network network) {
                // Network callbacks arrive off the main thread, so the flag and the listener calls
                // are posted to the view's thread.
                post(() -> {
                    // True only when a loss was seen since the last available network.
                    boolean isReconnect = mNetLost;
                    mNetLost = false;
                    if (mNetConnectedListener != null) mNetConnectedListener.onReNetConnected(isReconnect);
                });
            }

            @Override
            public void onLost(Network network) {
                post(() -> {
                    mNetLost = true;
                    if (mNetConnectedListener != null) mNetConnectedListener.onNetUnConnected();
                });
            }
        };
        // Registered for the view's lifetime; onDestroy unregisters it.
        mConnectivityManager.registerNetworkCallback(new NetworkRequest.Builder().build(), mNetworkCallback);
    }

    /**
     * Builds the white, 8 dp padded text used for the more and full screen buttons and the time.
     */
    private TextView newTextButton(String text) {
        TextView textView = new TextView(getContext());
        textView.setText(text);
        textView.setTextColor(Color.WHITE);
        int padding = ScreenUtil.dp2px(getContext(), 8);
        textView.setPadding(padding, padding, padding, padding);
        return textView;
    }

    private void updateProgress() {
        // The player's long times are cast to int for the seek bar; position 65000 of 3725000
        // shows 01:05/01:02:05.
        int position = (int) mAliyunVodPlayer.getCurrentPosition();
        int duration = (int) mAliyunVodPlayer.getDuration();
        // Max is set before progress so the seek bar does not clamp the new position to an older,
        // smaller max.
        mSeekBar.setMax(duration);
        mSeekBar.setProgress(position);
        mTimeText.setText(TimeFormater.formatMs(position) + "/" + TimeFormater.formatMs(duration));
        // A new map is posted on every update, and it carries both values in milliseconds.
        HashMap<String, Integer> map = new HashMap<>();
        map.put("progress", position);
        map.put("max", duration);
        EventBus.getDefault().post(map);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // ACTION_DOWN must be consumed, or the moves that follow are not delivered here.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            mDownY = event.getY();
            mDownBrightness = mScreenBrightness;
            return true;
        }
        // The height check keeps the division from running before layout gives the view a size.
        if (event.getAction() == MotionEvent.ACTION_MOVE && getHeight() > 0) {
            // A drag up the full view height adds 255: with a height of 1000, a start of 100 and
            // the finger raised 200 px, the result is 100 + 51 = 151.
            int brightness = mDownBrightness + (int) ((mDownY - event.getY()) * 255 / getHeight());
            brightness = Math.max(0, Math.min(255, brightness));
            // The listener runs only when the clamped value changes, so dragging past either end
            // stays quiet.
            if (brightness != mScreenBrightness) {
                mScreenBrightness = brightness;
                if (mOnScreenBrightnessListener != null) mOnScreenBrightnessListener.onScreenBrightness(brightness);
            }
            return true;
        }
        // ACTION_UP and every other action go to the default handling.
        return super.onTouchEvent(event);
    }

    public void setLocalSource(UrlSource urlSource) {
        mAliyunVodPlayer.setDataSource(urlSource);
        // Prepare runs right after the source is set, and the state callback drives the UI from
        // there.
        mAliyunVodPlayer.prepare();
    }

    public PlayerConfig getPlayerConfig() {
        return mAliyunVodPlayer.getConfig();
    }

    public void setPlayerConfig(PlayerConfig playerConfig) {
        mAliyunVodPlayer.setConfig(playerConfig);
    }

    public void setAutoPlay(boolean autoPlay) {
        mAliyunVodPlayer.setAutoPlay(autoPlay);
    }

    public void start() {
        mAliyunVodPlayer.start();
    }

    public void pause() {
        mAliyunVodPlayer.pause();
    }

    public void seekTo(int position) {
        mAliyunVodPlayer.seekTo(position);
        // Moves the bar at once instead of waiting for the next one-second tick.
        mSeekBar.setProgress(position);
    }

    public boolean isPlaying() {
        // Reads the cached state, so it reflects the last callback rather than a live query.
        return mPlayerState == IPlayer.started;
    }

    /**
     * Small asks for portrait, Full for landscape (reverse landscape when isReverse).
     */
    public void changeScreenMode(AliyunScreenMode targetMode, boolean isReverse) {
        // Captured before the update, so the listener learns whether the change started from
        // Small.
        boolean fromPort = mCurrentScreenMode == AliyunScreenMode.Small;
        mCurrentScreenMode = targetMode;
        mFullScreenBtn.setText(targetMode == AliyunScreenMode.Full ? "退出全屏" : "全屏");
        // Only an Activity context can request an orientation; in any other context only the
        // button text and the listener change.
        if (getContext() instanceof Activity) {
            ((Activity) getContext()).setRequestedOrientation(targetMode == AliyunScreenMode.Small
                    ? ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                    : isReverse ? ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
        if (mOrientationChangeListener != null) mOrientationChangeListener.orientationChange(fromPort, targetMode);
    }

    /**
     * The play button shows pause while playing and play otherwise.
     */
    public void updatePlayStateImg(boolean isPlaying) {
        // Uses the platform's built-in media drawables.
        mPlayStateBtn.setImageResource(isPlaying ? android.R.drawable.ic_media_pause : android.R.drawable.ic_media_play);
    }

    @Override
    public void setTheme(Theme theme) {
        // One colour per Theme constant in declaration order; the array needs an entry for every
        // ordinal.
        int[] colors = {0xFF1E88E5, 0xFF43A047, 0xFFFB8C00, 0xFFE53935};
        ColorStateList tint = ColorStateList.valueOf(colors[theme.ordinal()]);
        // Only the seek bar's progress and thumb take the theme colour.
        mSeekBar.setProgressTintList(tint);
        mSeekBar.setThumbTintList(tint);
    }

    public void setScreenBrightness(int screenBrightness) {
        // Seeds only the gesture's starting value; it neither changes the window nor calls the
        // listener.
        mScreenBrightness = screenBrightness;
    }

    public void setSeekEnable(boolean seekEnable) {
        // Disabling blocks user drags, while progress updates from the loop still apply.
        mSeekBar.setEnabled(seekEnable);
    }

    public void setTitleBarCanShow(boolean canShow) {
        // GONE also frees the bar's space in the layout.
        mTitleBar.setVisibility(canShow ? VISIBLE : GONE);
    }

    public void setAudioViewVisible() {
        roundedImageView.setVisibility(VISIBLE);
    }

    public void setAudioViewGone() {
        roundedImageView.setVisibility(GONE);
    }

    public void onDestroy() {
        // The loop is removed first so it cannot query the player after release.
        removeCallbacks(mProgressRunnable);
        mAliyunVodPlayer.stop();
        mAliyunVodPlayer.release();
        // Unregistering stops network callbacks that would otherwise keep posting to this view.
        mConnectivityManager.unregisterNetworkCallback(mNetworkCallback);
    }

    public void setOnPreparedListener(IPlayer.OnPreparedListener listener) {
        // Player listeners are handed straight to the player rather than stored here.
        mAliyunVodPlayer.setOnPreparedListener(listener);
    }

    public void setOnCompletionListener(IPlayer.OnCompletionListener listener) {
        mAliyunVodPlayer.setOnCompletionListener(listener);
    }

    public void setOnErrorListener(IPlayer.OnErrorListener listener) {
        mAliyunVodPlayer.setOnErrorListener(listener);
    }

    public void setOnSeekCompleteListener(IPlayer.OnSeekCompleteListener listener) {
        mAliyunVodPlayer.setOnSeekCompleteListener(listener);
    }

    public void setOnFirstFrameStartListener(IPlayer.OnRenderingStartListener listener) {
        mAliyunVodPlayer.setOnRenderingStartListener(listener);
    }

    public void setOnPlayStateChangedListener(OnPlayStateChangedListener listener) {
        mOnPlayStateChangedListener = listener;
    }

    public void setOnStoppedListener(OnStoppedListener listener) {
        mOnStoppedListener = listener;
    }

    public void setNetConnectedListener(NetConnectedListener listener) {
        mNetConnectedListener = listener;
    }

    public void setOrientationChangeListener(OnOrientationChangeListener listener) {
        mOrientationChangeListener = listener;
    }

    public void setOnPlayStateBtnClickListener(OnPlayStateBtnClickListener listener) {
        mOnPlayStateBtnClickListener = listener;
    }

    public void setOnScreenBrightness(OnScreenBrightnessListener listener) {
        mOnScreenBrightnessListener = listener;
    }

    public void setOnSeekStartListener(OnSeekStartListener listener) {
        mOnSeekStartListener = listener;
    }

    /**
     * A URL source has no expiry, so this listener is kept for sources that do.
     */
    public void setOnTimeExpiredErrorListener(OnTimeExpiredErrorListener listener) {
        mOnTimeExpiredErrorListener = listener;
    }

    public void setOnShowMoreClickListener(ControlView.OnShowMoreClickListener listener) {
        mOnShowMoreClickListener = listener;
    }

    /**
     * Both methods are called on the view's thread; isReconnect is true when a loss came before
     * this connection.
     */
    public interface NetConnectedListener {
        void onReNetConnected(boolean isReconnect);

        void onNetUnConnected();
    }

    public interface OnOrientationChangeListener {
        /**
         * from is true when the mode before the change was Small.
         */
        void orientationChange(boolean from, AliyunScreenMode currentMode);
    }

    public interface OnPlayStateBtnClickListener {
        /**
         * Receives the state as it was before the click toggles playback.
         */
        void onPlayBtnClick(int playerState);
    }

    public interface OnScreenBrightnessListener {
        void onScreenBrightness(int brightness);
    }

    public interface OnSeekStartListener {
        /**
         * position is the seek bar progress in milliseconds when the drag starts.
         */
        void onSeekStart(int position);
    }

    public interface OnTimeExpiredErrorListener {
        void onTimeExpiredError();
    }
}

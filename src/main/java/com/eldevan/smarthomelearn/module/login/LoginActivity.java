/*
 * Login screen that plays a looping asset video behind a fragment container and switches between
 * account and phone login fragments. Video setup is split in two: initVideo opens the asset and
 * creates a MediaPlayer, and the surface callback sets the data source and prepares the player
 * once the surface exists. After that, the prepared and completion listeners keep playback going.
 * onStart builds a player and onStop releases it, so the video exists only while the screen is
 * visible. Fragment switches hide one fragment and show the other, adding the target on first use,
 * and report each step to VdsAgent. Back opens MainActivity and posts "home" on EventBus.
 */
package com.eldevan.smarthomelearn.module.login;

import android.content.Context;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Message;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.inputmethod.InputMethodManager;

import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.eldevan.smarthomelearn.R;
import com.eldevan.smarthomelearn.module.base.BaseActivity;
import com.eldevan.smarthomelearn.module.base.BasePresenter;
import com.eldevan.smarthomelearn.module.main.MainActivity;
import com.eldevan.smarthomelearn.utils.Logg;
import com.growingio.android.sdk.autoburry.VdsAgent;

import java.io.IOException;

import org.greenrobot.eventbus.EventBus;

public class LoginActivity extends BaseActivity {
    @BindView(R.id.surfaceView)
    SurfaceView surfaceView;
    private MediaPlayer mediaPlayer;
    private SurfaceHolder surfaceHolder;
    private AssetFileDescriptor mDescriptor;
    /**
     * Both fragments are created up front and reused. The account fragment is added in init; the
     * phone fragment is added on the first changeToPhone.
     */
    LoginByPhoneFragment loginByPhoneFragment = new LoginByPhoneFragment();
    LoginByAccountFragment loginByAccountFragment = new LoginByAccountFragment();
    @Override
    protected BasePresenter registPresenter() {
        // Returning null means this activity has no presenter.
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login_new;
    }

    @Override
    protected void init() {
        setStatusBarWhiteFont();
        initVideo();
        // Each intermediate transaction is handed to VdsAgent together with the result of add and
        // show. commitAllowingStateLoss lets the commit go through even after the activity state
        // was saved.
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        FragmentTransaction added = transaction.add(R.id.fragmentContainer, loginByAccountFragment);
        VdsAgent.onFragmentTransactionAdd(transaction, R.id.fragmentContainer, loginByAccountFragment, added);
        FragmentTransaction shown = added.show(loginByAccountFragment);
        VdsAgent.onFragmentShow(added, loginByAccountFragment, shown);
        shown.commitAllowingStateLoss();
    }
    @Override
    public void onHandleMessage(Message msg) {

    }

    @Override
    protected void onStart() {
        Logg.e("onStart");
        super.onStart();
        // Running initVideo here gives the screen a fresh MediaPlayer each time it returns to the
        // foreground, since onStop released the previous one.
        initVideo();
    }

    @Override
    protected void onStop() {
        releaseVideo();
        super.onStop();
    }

    public void changeToPhone() {
        // isAdded decides between only toggling visibility and first adding the fragment to
        // fragmentContainer. Adding the same fragment a second time would throw.
        if (loginByPhoneFragment.isAdded()) {
            FragmentTransaction hidden = getSupportFragmentManager().beginTransaction().hide(loginByAccountFragment);
            FragmentTransaction shown = hidden.show(loginByPhoneFragment);
            VdsAgent.onFragmentShow(hidden, loginByPhoneFragment, shown);
            shown.commitAllowingStateLoss();
        } else {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            FragmentTransaction added = transaction.add(R.id.fragmentContainer, loginByPhoneFragment);
            VdsAgent.onFragmentTransactionAdd(transaction, R.id.fragmentContainer, loginByPhoneFragment, added);
            FragmentTransaction hidden = added.hide(loginByAccountFragment);
            FragmentTransaction shown = hidden.show(loginByPhoneFragment);
            VdsAgent.onFragmentShow(hidden, loginByPhoneFragment, shown);
            shown.commitAllowingStateLoss();
        }
    }
    public void changeToAccount() {
        if(loginByAccountFragment.isAdded()) {
            FragmentTransaction hidden = getSupportFragmentManager().beginTransaction().hide(loginByPhoneFragment);
            FragmentTransaction shown = hidden.show(loginByAccountFragment);
            VdsAgent.onFragmentShow(hidden, loginByAccountFragment, shown);
            // This path uses commit, which throws if called after the state was saved, whereas
            // changeToPhone uses commitAllowingStateLoss.
            shown.commit();
        }else {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            FragmentTransaction added = transaction.add(R.id.fragmentContainer, loginByAccountFragment);
            VdsAgent.onFragmentTransactionAdd(transaction, R.id.fragmentContainer, loginByAccountFragment, added);
            FragmentTransaction hidden = added.hide(loginByPhoneFragment);
            FragmentTransaction shown = hidden.show(loginByAccountFragment);
            VdsAgent.onFragmentShow(hidden, loginByAccountFragment, shown);
            shown.commit();
        }

    }
    /**
     * The player created in initVideo stays idle until this runs, because setDisplay needs a live
     * surface. Any error here is only logged, which leaves the background without video.
     */
    SurfaceHolder.Callback surfaceCallback = new SurfaceHolder.Callback() {
        public void surfaceCreated(SurfaceHolder holder) {
            Logg.e("surfaceCreated="+System.currentTimeMillis());
            try {
                mediaPlayer.setDataSource(mDescriptor.getFileDescriptor(), mDescriptor.getStartOffset(), mDescriptor.getLength());
                mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                mediaPlayer.prepare();

                mediaPlayer.setDisplay(surfaceHolder);
            } catch (Exception e) {
                Logg.e(e);
            }
        }

        @Override
        public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

        }

        @Override
        public void surfaceDestroyed(SurfaceHolder holder) {

        }
    };

    /**
     * 初始化视频播放器
     */
    private void initVideo() {
        try {
            // openFd only works for assets stored uncompressed. On IOException it prints the
            // trace, and mDescriptor keeps whatever value it held before.
            mDescriptor = getAssets().openFd("login.mp4");
        } catch (IOException e) {
            e.printStackTrace();
        }

        if (mDescriptor == null) {
            Logg.e("mDescriptor is null");
            return;
        }
        surfaceHolder = surfaceView.getHolder();
        // releaseVideo removes this callback again in onStop, so each start/stop cycle registers
        // it once more.
        surfaceHolder.addCallback(surfaceCallback);
        mediaPlayer = new MediaPlayer();
        // Restarting on completion makes the video loop endlessly.
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                mediaPlayer.start();
            }
        });
        mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                mediaPlayer.start();
            }
        });

    }

    private void releaseVideo() {
        // The callback is removed first, so a later surfaceCreated does not reach a released
        // player. The player field is nulled so a second call skips release.
        if(surfaceHolder!=null) {
            surfaceHolder.removeCallback(surfaceCallback);
        }
        if (mediaPlayer != null) {
            if (mediaPlayer.isPlaying())
                mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A touch that reaches the activity hides the soft keyboard. If nothing has focus,
        // getCurrentFocus returns null, and the catch-all absorbs the resulting exception.
        try {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                /**隐藏软键盘*/
                if (getCurrentFocus().getWindowToken() != null) {
                    imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                }
            }
        }catch (Exception e){ e.printStackTrace(); }
        return super.onTouchEvent(event);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back does not finish this activity: it opens MainActivity and posts "home". Returning
        // true consumes the key, so the default back handling does not run.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            goback();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    public void goback() {
        startActivity(new Intent(this, MainActivity.class));
        EventBus.getDefault().post("home");
    }
}

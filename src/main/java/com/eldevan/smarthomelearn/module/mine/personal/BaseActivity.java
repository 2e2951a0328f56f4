/*
 * Abstract base screen that sets a subclass's layout, tints the system bars and then calls
 * initView before initData. onCreate registers the activity with ActivityLifeCallbackManager and,
 * when the subclass carries @BindEventBus, with the default EventBus; onDestroy undoes both.
 * Toasts and the loading dialog are requested by posting messages to mHandler, which routes them
 * to onHandleMessage on the Handler's thread, so showMsg, showLoading and hideLoading only enqueue
 * work.
 */
package com.eldevan.smarthomelearn.module.mine.personal;

import android.app.FragmentManager;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.eldevan.smarthomelearn.R;
import com.eldevan.smarthomelearn.utils.Toastt;
import com.eldevan.smarthomelearn.utils.lemon.ActivityLifeCallbackManager;
import com.eldevan.smarthomelearn.utils.lemon.BindEventBus;
import com.eldevan.smarthomelearn.widget.dialog.ProgressDialogFragment;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.gyf.immersionbar.ImmersionBar;

import me.jessyan.autosize.internal.CustomAdapt;

import org.greenrobot.eventbus.EventBus;

public abstract class BaseActivity extends AppCompatActivity implements CustomAdapt {
    /**
     * Three consecutive message codes, so each is distinct; codes a subclass sends through
     * sendEmptyMessage should avoid these values.
     */
    public static final int MSG_WHAT_SHOW_TOAST = 0x9997;
    public static final int MSG_WHAT_HIDE_LOADING = 0x9997 + 1;
    public static final int MSG_WHAT_SHOW_LOADING = 0x9997 + 2;

    /**
     * The dialog currently shown, or null; showProgress sets it and hideProgress clears it.
     */
    ProgressDialogFragment dialogFragment;

    /**
     * Built with the no-argument Handler constructor, so it is bound to the looper of the thread
     * that creates the activity, and every message is handled there.
     */
    protected Handler mHandler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            onHandleMessage(msg);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityLifeCallbackManager.getInstance().addActivity(this);
        // Registration is opt-in by annotation and checked the same way in onDestroy, so register
        // and unregister stay paired.
        if (getClass().isAnnotationPresent(BindEventBus.class)) {
            EventBus.getDefault().register(this);
        }
        // A subclass returning 0 gets the shared activity_base layout; any other id is used as is.
        int layout = getContentViewId() == 0 ? R.layout.activity_base : getContentViewId();

        setContentView(layout);
        setStartsBar(R.color.white);
        // initView runs first so the views it looks up exist when initData fills them.
        initView();
        initData();
    }

    protected abstract void initView();//初始化View

    protected abstract void initData();//初始化数据

    protected abstract int getContentViewId();//获取Layout

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }


    protected void goActivity(Class clz) {
        startActivity(new Intent(this, clz));
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // Pending messages are removed first so a queued toast or dialog change is not handled
        // while the activity is torn down.
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
        if (getClass().isAnnotationPresent(BindEventBus.class)) {
            EventBus.getDefault().unregister(this);
        }
        ActivityLifeCallbackManager.getInstance().removeActivity(this);
    }

    protected void sendEmptyMessage(int what) {
        mHandler.sendEmptyMessage(what);
    }

    /**
     * Codes other than the three constants are ignored; a subclass can override this, handle its
     * own codes and call super for these.
     */
    protected void onHandleMessage(Message msg) {
        switch (msg.what) {
            case MSG_WHAT_SHOW_TOAST:
                Toastt.shortToast(this, (String) msg.obj);
                break;
            case MSG_WHAT_HIDE_LOADING:
                hideProgress();
                break;
            case MSG_WHAT_SHOW_LOADING:
                showProgress();
                break;
        }
    }

    /**
     * Each call first dismisses any dialog already shown, then creates a new one, so hideProgress
     * always reaches the dialog on screen.
     */
    protected void showProgress() {
        hideProgress();
        dialogFragment = new ProgressDialogFragment();
        FragmentManager fragmentManager = getFragmentManager();
        fragmentManager.beginTransaction().add(dialogFragment, "dialog").commitAllowingStateLoss();
        VdsAgent.showDialogFragment(dialogFragment, fragmentManager, "dialog");
    }

    protected void hideProgress() {
        if (dialogFragment != null) {
            dialogFragment.dismissAllowingStateLoss();
            dialogFragment = null;
        }
    }

    /**
     * Only the status bar color varies; the navigation bar is always white with dark icons.
     */
    protected void setStartsBar(int color) {
        ImmersionBar.with(this)
                .statusBarColor(color)
                .fitsSystemWindows(true)
                .autoDarkModeEnable(true)
                .navigationBarColor(R.color.white)
                .navigationBarDarkIcon(true)
                .keyboardEnable(true)
                .init();
    }

    @Override
    public boolean isBaseOnWidth() {
        return true;
    }

    @Override
    public float getSizeInDp() {
        return 375;
    }

    protected void showLoading() {
        mHandler.sendEmptyMessage(MSG_WHAT_SHOW_LOADING);
    }

    protected void hideLoading() {
        mHandler.sendEmptyMessage(MSG_WHAT_HIDE_LOADING);
    }

    /**
     * The text travels in msg.obj and is cast back to String in onHandleMessage.
     */
    protected void showMsg(String msg) {
        Message message = new Message();
        message.what = MSG_WHAT_SHOW_TOAST;
        message.obj = msg;
        mHandler.sendMessage(message);
    }
}

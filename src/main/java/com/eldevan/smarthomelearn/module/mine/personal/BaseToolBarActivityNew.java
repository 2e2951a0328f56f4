/*
 * Abstract base screen that wraps a subclass's layout in activity_base beneath a toolbar. onCreate
 * registers with ActivityLifeCallbackManager and, for @BindEventBus classes, EventBus, then
 * inflates getContentViewId into fy_contain, wires the back button, tints the bars and finally
 * calls initView and initData. Toast and loading dialog requests go through MyHandler, which
 * reaches the activity through a WeakReference and drops messages once the activity is gone or
 * finishing. Toolbar helpers act only when isOpenToolbar returns true, and onResume leaves the
 * keyboard alone.
 */
package com.eldevan.smarthomelearn.module.mine.personal;

import android.app.FragmentManager;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.eldevan.smarthomelearn.R;
import com.eldevan.smarthomelearn.utils.Toastt;
import com.eldevan.smarthomelearn.utils.lemon.ActivityLifeCallbackManager;
import com.eldevan.smarthomelearn.utils.lemon.BindEventBus;
import com.eldevan.smarthomelearn.utils.lemon.OnThrottleClickListener;
import com.eldevan.smarthomelearn.widget.dialog.ProgressDialogFragment;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.gyf.immersionbar.ImmersionBar;

import java.lang.ref.WeakReference;

import me.jessyan.autosize.internal.CustomAdapt;

import org.greenrobot.eventbus.EventBus;

/**
 * 带toolbar的默认Activit
 */
public abstract class BaseToolBarActivityNew extends AppCompatActivity implements CustomAdapt {
    /**
     * Consecutive codes, so each is distinct; custom codes sent through sendEmptyMessage should
     * avoid them.
     */
    public static final int MSG_WHAT_SHOW_TOAST = 0x9997;
    public static final int MSG_WHAT_HIDE_LOADING = 0x9997 + 1;
    public static final int MSG_WHAT_SHOW_LOADING = 0x9997 + 2;

    /**
     * Callback run when the right-hand toolbar icon or text is tapped.
     */
    public interface OnToolbarNaviClick {
        void click();
    }

    private FrameLayout mFyContain;
    ProgressDialogFragment dialogFragment;

    /**
     * Created along with the activity, so its WeakReference points at this instance from the
     * start.
     */
    protected MyHandler mHandler = new MyHandler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityLifeCallbackManager.getInstance().addActivity(this);
        if (getClass().isAnnotationPresent(BindEventBus.class)) {
            EventBus.getDefault().register(this);
        }
        setContentView(R.layout.activity_base);
        mFyContain = findViewById(R.id.fy_contain);
        // attachToRoot false with the frame as parent gives the inflated root FrameLayout params;
        // addView then attaches it.
        View itemVie = LayoutInflater.from(this).inflate(getContentViewId(), mFyContain, false);
        mFyContain.addView(itemVie);
        // Runs before initView, so a listener a subclass sets on img_toolbar_back in initView
        // replaces this one.
        defaultToolBar();
        setStartsBar();
        initView();
        initData();
    }

    protected abstract boolean isOpenToolbar();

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
        // Queued messages are removed before teardown so none reach the activity afterwards.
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
     * Reached only through MyHandler while the activity still exists and is not finishing; codes
     * other than the three constants are ignored.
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
     * Dismisses any dialog already shown before showing a new one, so hideProgress always reaches
     * the dialog on screen.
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

    @Override
    public boolean isBaseOnWidth() {
        return true;
    }

    @Override
    public float getSizeInDp() {
        return 375;
    }

    protected void setStartsBar() {
        ImmersionBar.with(this)
                .statusBarColor(R.color.white)
                .fitsSystemWindows(true)
                .autoDarkModeEnable(true)
                .navigationBarColor(R.color.white)
                .navigationBarDarkIcon(true)
                .keyboardEnable(true)
                .init();
    }

    protected void showLoading() {
        mHandler.sendEmptyMessage(MSG_WHAT_SHOW_LOADING);
    }

    protected void hideLoading() {
        mHandler.sendEmptyMessage(MSG_WHAT_HIDE_LOADING);
    }

    private void defaultToolBar() {
        // With the toolbar off, the back button gets no listener.
        if (isOpenToolbar()) {
            findViewById(R.id.img_toolbar_back).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    hideInput();
                    onBackPressed();
                }
            });
        }
    }

    /**
     * Shows the icon slot and hides the text slot, so only one right-hand control is visible at a
     * time.
     */
    protected void setRightNaIcon(int resId, OnToolbarNaviClick click) {
        if (isOpenToolbar()) {
            findViewById(R.id.tv_toolbar_right).setVisibility(View.GONE);
            findViewById(R.id.img_toolbar_right).setVisibility(View.VISIBLE);
            ((ImageView) findViewById(R.id.img_toolbar_right)).setImageResource(resId);
            findViewById(R.id.img_toolbar_right).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    click.click();
                }
            });
        }
    }

    protected void setRightNaTitle(String title, OnToolbarNaviClick click) {
        if (isOpenToolbar()) {
            findViewById(R.id.img_toolbar_right).setVisibility(View.GONE);
            findViewById(R.id.tv_toolbar_right).setVisibility(View.VISIBLE);
            ((TextView) findViewById(R.id.tv_toolbar_right)).setText(title);
            // The text slot uses OnThrottleClickListener, while the icon slot uses a plain click
            // listener.
            findViewById(R.id.tv_toolbar_right).setOnClickListener(new OnThrottleClickListener() {
                @Override
                public void onThrottleClick(View v) {
                    click.click();
                }
            });
        }
    }


    /**
     * showBack is unboxed, so it must not be null; false hides the back button with GONE.
     */
    protected void setToolBarTitle(String title, Boolean showBack) {
        if (isOpenToolbar()) {
            ((TextView) findViewById(R.id.tv_toolbar_title)).setText(title);
            findViewById(R.id.img_toolbar_back).setVisibility(showBack ? View.VISIBLE : View.GONE);
        }
    }


    protected void showMsg(String msg) {
        Message message = new Message();
        message.what = MSG_WHAT_SHOW_TOAST;
        message.obj = msg;
        mHandler.sendMessage(message);
    }

    /**
     * peekDecorView returns null before the decor view exists, and then nothing is hidden.
     */
    protected void hideInput() {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        View v = getWindow().peekDecorView();
        if (null != v) {
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
    }


    /**
     * Handler that holds its activity only weakly and checks it for each message. Example:
     * showMsg("Saved") followed at once by finish() leaves the message queued; when it runs,
     * isFinishing is already true, so the toast is skipped and only the error log is written.
     */
    public class MyHandler extends Handler {
        protected WeakReference<BaseToolBarActivityNew> activityNewWeakReference;

        public MyHandler() {
            // Captures the enclosing instance; the no-argument Handler constructor binds to the
            // creating thread's looper.
            activityNewWeakReference = new WeakReference<>(BaseToolBarActivityNew.this);
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            BaseToolBarActivityNew btban = activityNewWeakReference.get();
            // A collected activity and one already finishing are both treated as gone, and the
            // same log line is written for each.
            if (btban == null || btban.isFinishing()) {
                Log.e("BaseToolBarActivityNew", "activityNewWeakReference is null");
            } else {
                btban.onHandleMessage(msg);
            }
        }

    }
}

/*
 * Abstract base screen that wraps a subclass's layout in the shared activity_base layout, which
 * holds a toolbar and the fy_contain frame. onCreate registers with ActivityLifeCallbackManager
 * and, for classes annotated @BindEventBus, with EventBus, inflates getContentViewId into the
 * frame, wires the toolbar back button, tints the system bars, then calls initView and initData;
 * onDestroy reverses the registrations. Every toolbar helper does nothing unless isOpenToolbar
 * returns true. Toasts and the loading dialog are posted through mHandler to onHandleMessage, and
 * onResume hides the soft keyboard each time the screen comes back.
 */
package com.eldevan.smarthomelearn.module.mine.personal;

import android.app.FragmentManager;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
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
import com.eldevan.smarthomelearn.utils.ViewUtil;
import com.eldevan.smarthomelearn.utils.lemon.ActivityLifeCallbackManager;
import com.eldevan.smarthomelearn.utils.lemon.BindEventBus;
import com.eldevan.smarthomelearn.utils.lemon.OnThrottleClickListener;
import com.eldevan.smarthomelearn.widget.dialog.ProgressDialogFragment;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.gyf.immersionbar.ImmersionBar;

import me.jessyan.autosize.internal.CustomAdapt;

import org.greenrobot.eventbus.EventBus;

/**
 * 带toolbar的默认Activit
 */
public abstract class BaseToolBarActivity extends AppCompatActivity implements CustomAdapt {
    /**
     * Consecutive codes, so each is distinct; custom codes sent through sendEmptyMessage should
     * avoid them.
     */
    public static final int MSG_WHAT_SHOW_TOAST = 0x9997;
    public static final int MSG_WHAT_HIDE_LOADING = 0x9997 + 1;
    public static final int MSG_WHAT_SHOW_LOADING = 0x9997 + 2;

    /**
     * Callback for the toolbar's right-hand icon or text, passed to setRightNaIcon and
     * setRightNaTitle.
     */
    public interface OnToolbarNaviClick {
        void click();
    }

    /**
     * Frame inside activity_base that receives the subclass's inflated layout.
     */
    private FrameLayout mFyContain;
    ProgressDialogFragment dialogFragment;

    /**
     * No-argument Handler, bound to the looper of the thread that creates the activity.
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
        if (getClass().isAnnotationPresent(BindEventBus.class)) {
            EventBus.getDefault().register(this);
        }
        setContentView(R.layout.activity_base);
        mFyContain = findViewById(R.id.fy_contain);
        // Inflating with the frame as parent but attachToRoot false lets the root view's layout
        // params be built for a FrameLayout; addView then attaches it.
        View itemVie = LayoutInflater.from(this).inflate(getContentViewId(), mFyContain, false);
        mFyContain.addView(itemVie);
        // Runs before initView, so a subclass that sets its own listener on img_toolbar_back in
        // initView replaces this one.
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
        try {
            // Failures while hiding the keyboard are printed and swallowed so they cannot stop the
            // resume.
            ViewUtil.hideKeyBoard(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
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
        // Queued messages are dropped before teardown so no toast or dialog change runs on a
        // destroyed screen.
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
     * Unknown codes fall through; subclasses can override this, handle their own codes and call
     * super.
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
        // When the toolbar is off, the back button is left without a listener.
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
     * Shows the icon slot and hides the text slot, so only one right-hand control is visible; a
     * later setRightNaTitle swaps them back.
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
     * showBack is unboxed, so it must not be null; false hides the back button with GONE, which
     * frees its space.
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
     * peekDecorView returns null before the window's decor exists, and then there is no window
     * token, so nothing is hidden.
     */
    protected void hideInput() {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        View v = getWindow().peekDecorView();
        if (null != v) {
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
    }

}

/*
 * Base class for activities. Before super.onCreate it registers an AutoSize listener that picks a
 * design size from the current orientation. It then sets the subclass layout and binds views with
 * ButterKnife. Next it hides the action bar under a transparent status bar with dark icons,
 * creates the presenter and a MySharedPreferences, and calls init. The back key is routed to
 * onGoback. onDestroy tears down the presenter and empties the handler queue. Subclasses supply
 * getLayoutId, registPresenter and init, which onCreate calls in that order.
 */
package com.eldevan.smarthomelearn.module.base;

import android.app.Activity;
import android.app.FragmentManager;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.eldevan.smarthomelearn.model.MyHandler;
import com.eldevan.smarthomelearn.utils.MySharedPreferences;
import com.eldevan.smarthomelearn.utils.Toastt;
import com.eldevan.smarthomelearn.widget.dialog.ProgressDialogFragment;
import com.growingio.android.sdk.autoburry.VdsAgent;

import me.jessyan.autosize.AutoSizeConfig;
import me.jessyan.autosize.onAdaptListener;
import me.jessyan.autosize.utils.ScreenUtils;

public abstract class BaseActivity<P extends BasePresenter> extends AppCompatActivity implements View.OnClickListener, MyHandler.OnHandleListener {

    String tag = getClass().getSimpleName();

    protected P presenter;
    /**
     * Built with this activity as its listener, so its messages arrive at onHandleMessage;
     * onDestroy empties its queue.
     */
    public MyHandler handler = new MyHandler(this);
    protected MySharedPreferences shared;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        //按横竖屏切换设计尺寸
        AutoSizeConfig.getInstance().setOnAdaptListener(new onAdaptListener() {
            @Override
            public void onAdaptBefore(Object target, Activity activity) {
                Log.e("onAdaptBefore", "before");
                // Screen size is read again on every adapt, so after a rotation width and height
                // match the new orientation; landscape then uses a 1080 by 375 dp design and
                // portrait uses 375 by 667.
                int[] screenSize = ScreenUtils.getScreenSize(activity);
                AutoSizeConfig.getInstance().setScreenWidth(screenSize[0]);
                AutoSizeConfig.getInstance().setScreenHeight(screenSize[1]);
                if (activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    AutoSizeConfig.getInstance().setDesignWidthInDp(1080).setDesignHeightInDp(375);
                } else {
                    AutoSizeConfig.getInstance().setDesignWidthInDp(375).setDesignHeightInDp(667);
                }
            }

            @Override
            public void onAdaptAfter(Object target, Activity activity) {
                Log.e("onAdaptAfter", "after");
            }
        });
        super.onCreate(savedInstanceState);
        // The layout must exist before ButterKnife.bind looks views up in it; presenter and shared
        // are assigned before init so subclass init code can use both.
        setContentView(getLayoutId());
        ButterKnife.bind(this);
        setStatusBarBlackFont();
        presenter = registPresenter();
        shared = new MySharedPreferences(this);
        init();
        Log.e("startActivity", getClass().getName());
    }

    void showToast(String s) {
        Toastt.shortToast(getApplication(), s);
    }


    /**
     * The progress dialog currently shown by showProgress, or null when none is.
     */
    ProgressDialogFragment dialogFragment;

    /**
     * Each call first dismisses any dialog already shown, then creates a new one, so hideProgress
     * always reaches the dialog on screen.
     */
    public void showProgress() {
        hideProgress();
        dialogFragment = new ProgressDialogFragment();
        FragmentManager fragmentManager = getFragmentManager();
        dialogFragment.show(fragmentManager, "dialog");
        VdsAgent.showDialogFragment(dialogFragment, fragmentManager, "dialog");
    }

    /**
     * Any exception from dismiss is printed and swallowed, and the field is cleared either way so
     * the next showProgress starts from null.
     */
    public void hideProgress() {
        if (dialogFragment != null) {
            try {
                dialogFragment.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
            dialogFragment = null;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // registPresenter may return null, hence the check; a null token removes every pending
        // message and callback on handler so none runs after destruction.
        if (presenter != null)
            presenter.destroy();
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * On API 21 and up the content is laid out under a transparent status bar without the
     * light-status-bar flag; the action bar is hidden on every version.
     */
    public void setStatusBarWhiteFont() {
        int currentVersion = Build.VERSION.SDK_INT;
        if (currentVersion >= Build.VERSION_CODES.LOLLIPOP) {
            View decorView = getWindow().getDecorView();
            int option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
            decorView.setSystemUiVisibility(option);
            //设置状态栏背景色
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null)
            actionBar.hide();
    }

    public void setStatusBarBlackFont() {
        int currentVersion = Build.VERSION.SDK_INT;
        if (currentVersion >= Build.VERSION_CODES.LOLLIPOP) {
            //设置状态栏文字黑色
            View decorView = getWindow().getDecorView();
            // Adds SYSTEM_UI_FLAG_LIGHT_STATUS_BAR to the flags used for white font, requesting
            // dark status bar icons, which the platform honours from API 23.
            int option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            decorView.setSystemUiVisibility(option);
            //设置状态栏背景色
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null)
            actionBar.hide();
    }

    /**
     * onCreate calls these three in the order getLayoutId, registPresenter, init.
     */
    protected abstract int getLayoutId();

    protected abstract P registPresenter();

    protected abstract void init();

    @Override
    public void onClick(View v) {
        // A subclass that overrides onClick without calling super skips this VdsAgent report.
        VdsAgent.onClick(this, v);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes back so the default finish does not also run; subclasses change
        // back behaviour by overriding onGoback.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            onGoback();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    protected void onGoback() {
        finish();//默认返回当前activity
    }

    public Context getContext() {
        return this;
    }

    @Override
    public void onHandleMessage(Message msg) {

    }
}

/*
 * Shows a web page for a home slide and lets its script open a native training signup dialog for
 * the course id that init reads from the launch intent. The script calls signupTraining with a
 * callback id, and the dialog's outcome goes back to that id through callbackFromNative. A success
 * also sets RESULT_OK on the activity.
 */
package com.eldevan.smarthomelearn.module.home;

import android.os.Bundle;
import android.os.Message;
import android.webkit.JavascriptInterface;

import androidx.fragment.app.FragmentManager;

import com.eldevan.smarthomelearn.module.base.WebViewActivity;
import com.eldevan.smarthomelearn.widget.dialog.TrainingSignupDialogFragment;
import com.growingio.android.sdk.autoburry.VdsAgent;

/**
 * 首页幻灯片 webview
 */

public class BannerWebViewActivity extends WebViewActivity {
    private long courseId;
    /**
     * Each signupTraining call overwrites this, and the listener reads it only when it fires, so
     * outcomes go to the id from the most recent call.
     */
    private String callbackId_banner = "";
    final int what_banner = 1008;

    @Override
    protected void init() {
        super.init();
        courseId = getIntent().getExtras().getLong("courseId");
    }

    @JavascriptInterface
    public void signupTraining(String callbackId) {
        callbackId_banner = callbackId;
        final TrainingSignupDialogFragment dialogFragment = new TrainingSignupDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putLong("id", courseId);
        dialogFragment.setArguments(bundle);
        dialogFragment.setOnSignupListener(new TrainingSignupDialogFragment.OnSignupListener() {
            @Override
            public void onSuccess() {
                dialogFragment.dismiss();
                callbackFromNative(callbackId_banner, "success");
                setResult(RESULT_OK);
            }

            @Override
            public void onFailed() {
                // Unlike onSuccess, this leaves the dialog open and the result code unchanged.
                callbackFromNative(callbackId_banner, "failed");
            }
        });
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        dialogFragment.show(supportFragmentManager, "dialog");
        VdsAgent.showDialogFragment(dialogFragment, supportFragmentManager, "dialog");
    }

    @Override
    public void onHandleMessage(Message msg) {
        super.onHandleMessage(msg);
        if (msg.what == what_banner) {
            callbackFromNative("102","success");
        }
    }
}

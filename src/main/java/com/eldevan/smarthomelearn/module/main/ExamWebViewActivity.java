/*
 * Web screen for exams whose page can close it from JavaScript. Each bridge method, with or
 * without a string argument, calls onGoback(). open() starts the screen with the page address in
 * the "url" extra.
 */
package com.eldevan.smarthomelearn.module.main;

import android.content.Context;
import android.content.Intent;
import android.webkit.JavascriptInterface;

import com.eldevan.smarthomelearn.module.base.WebViewActivity;

public class ExamWebViewActivity extends WebViewActivity {
    public static void open(Context c, String url) {
        Intent intent = new Intent(c, ExamWebViewActivity.class);
        intent.putExtra("url", url);
        c.startActivity(intent);
    }

    @JavascriptInterface
    public void h5back() {
        onGoback();
    }

    /**
     * The string argument lets page scripts pass a value; it is ignored.
     */
    @JavascriptInterface
    public void h5back(String str) {
        onGoback();
    }

    @JavascriptInterface
    public void webClose() {
        onGoback();
    }

    @JavascriptInterface
    public void webClose(String str) {
        onGoback();
    }
}

/*
 * Exposes continuePlaying to page JavaScript in two forms. The one-argument form only logs, and
 * the two-argument form passes videoId to the presenter's getCourseAndPlay.
 */
package com.eldevan.smarthomelearn.module.mine;

import android.webkit.JavascriptInterface;

import com.eldevan.smarthomelearn.module.base.WebViewActivity;
import com.eldevan.smarthomelearn.utils.Logg;

public class HistoryWebViewActivity extends WebViewActivity {

    @JavascriptInterface
    public void continuePlaying(String data) {
        Logg.e("");
    }

    @Override
    @JavascriptInterface
    public void continuePlaying(String data, String videoId) {
        presenter.getCourseAndPlay(videoId);
    }
}

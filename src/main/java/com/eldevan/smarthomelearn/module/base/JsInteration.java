/*
 * Bridge object whose annotated public methods page JavaScript can call once it is registered on a
 * WebView; getNetType returns -1 and every other method has an empty body.
 */
package com.eldevan.smarthomelearn.module.base;

import android.webkit.JavascriptInterface;

public class JsInteration {
    @JavascriptInterface
    public int getNetType() {
        return -1;
    }

    @JavascriptInterface
    public void closeWebView() {
    }

    @JavascriptInterface
    public void scan() {
    }

    @JavascriptInterface
    public void showToolbar() {
    }

    @JavascriptInterface
    public void hideToolbar() {
    }

    @JavascriptInterface
    public void getPictureFromCamera() {
    }

    @JavascriptInterface
    public void getVideoFromCamera() {
    }

    /**
     * chooseCount is accepted and currently unused.
     */
    @JavascriptInterface
    public void getPictureFromAlbum(int chooseCount) {
    }

    @JavascriptInterface
    public void getLocation() {
    }

    @JavascriptInterface
    public void OpenUrl(String name) {
    }
}

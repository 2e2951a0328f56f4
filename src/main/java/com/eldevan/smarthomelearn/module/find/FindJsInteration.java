/*
 * Bridge object for JavaScript running in a WebView. Two of its @JavascriptInterface methods,
 * publish and jump, show toasts, and two return fixed strings: the device type "Android" and a
 * fixed greeting message.
 */
package com.eldevan.smarthomelearn.module.find;

import android.content.Context;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.eldevan.smarthomelearn.utils.Toastt;

public class FindJsInteration {

    Context context;
    WebView webView;

    public FindJsInteration(Context _context, WebView wv) {

        context = _context;
        webView = wv;

    }

    @JavascriptInterface
    public void publish() {
        Toastt.longToast(context, "发布");
    }

    @JavascriptInterface
    public void jump(String msg) {
        Toastt.shortToast(context, msg);
    }

    @JavascriptInterface
    public String getDeviceType() {


        return "Android";
    }


    @JavascriptInterface
    public String getString() {


        return "这是来自Android原生APP的消息哟";
    }
}

/*
 * Adds nothing to WebView; the two constructors let it be built in code or inflated from XML,
 * which needs the AttributeSet form.
 */
package com.eldevan.smarthomelearn.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * The app's WebView, used in layouts under this name.
 */
public class MyWebView extends WebView {

    public MyWebView(Context context) {
        super(context);
    }

    public MyWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

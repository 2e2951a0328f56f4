/*
 * Connects PkWebFragment's webView and progressBar fields to views found by id under the given
 * root, and sets them back to null on unbind. A missing view or one of another type makes binding
 * fail, and a second unbind throws IllegalStateException.
 */
package com.eldevan.smarthomelearn.module.main.fragment;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldevan.smarthomelearn.R;

public class PkWebFragment_ViewBinding implements Unbinder {
    private PkWebFragment target;

    public PkWebFragment_ViewBinding(PkWebFragment target, View source) {
        this.target = target;

        target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    }

    @Override
    public void unbind() {
        PkWebFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.webView = null;
        target.progressBar = null;
    }
}

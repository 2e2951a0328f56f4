/*
 * Binds the fragment's webView field to the R.id.webView view, and clears it on unbind.
 */
package com.eldevan.smarthomelearn.module.mine;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldevan.smarthomelearn.R;

public class MineWebFragment_ViewBinding implements Unbinder {
  private MineWebFragment target;

  public MineWebFragment_ViewBinding(MineWebFragment target, View source) {
    this.target = target;

    // Throws if the view is missing or is not a WebView.
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
  }

  @Override
  public void unbind() {
    MineWebFragment target = this.target;
    // target is cleared after the first unbind, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
  }
}

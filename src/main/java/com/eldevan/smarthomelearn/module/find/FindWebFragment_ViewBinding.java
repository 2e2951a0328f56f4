/*
 * Connects FindWebFragment to its layout. It fills the webView and progressBar fields and routes
 * the testBtn click and long press and the reload_find click to the fragment's handlers. unbind
 * reverses all of this exactly once.
 */
package com.eldevan.smarthomelearn.module.find;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eldevan.smarthomelearn.R;

public class FindWebFragment_ViewBinding implements Unbinder {
  private FindWebFragment target;

  private View testBtnView;
  private View reloadFindView;

  public FindWebFragment_ViewBinding(final FindWebFragment target, View source) {
    this.target = target;

    View view;
    // Throws when the id is absent from the layout or the view has another type, so layout changes
    // surface at bind time.
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.testBtn, "method 'onViewClicked' and method 'onViewLongClicked'");
    testBtnView = view;
    // The debouncing listener drops a click that follows another too closely, so a double tap does
    // not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View p0) {
        // The result is passed through, so the long press consumes the event only when the
        // fragment returns true.
        return target.onViewLongClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.reload_find, "method 'onViewClicked'");
    reloadFindView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    FindWebFragment target = this.target;
    // A second unbind throws, because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
    target.progressBar = null;

    // Listeners are removed so the views no longer hold references to the fragment.
    testBtnView.setOnClickListener(null);
    testBtnView.setOnLongClickListener(null);
    testBtnView = null;
    reloadFindView.setOnClickListener(null);
    reloadFindView = null;
  }
}

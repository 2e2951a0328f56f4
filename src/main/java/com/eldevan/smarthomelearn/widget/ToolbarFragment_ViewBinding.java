/*
 * Binds a ToolbarFragment's views. The constructor finds the title TextView and the back button in
 * source, and sends back-button clicks to onViewClicked. unbind undoes both.
 */
package com.eldevan.smarthomelearn.widget;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.haier.lime.R;

public class ToolbarFragment_ViewBinding implements Unbinder {
  private ToolbarFragment target;

  /**
   * Holds the back button so unbind can remove its click listener.
   */
  private View view7f0900e4;

  public ToolbarFragment_ViewBinding(final ToolbarFragment target, View source) {
    this.target = target;

    View view;
    target.titleT = Utils.findRequiredViewAsType(source, R.id.titleT, "field 'titleT'", TextView.class);
    view = Utils.findRequiredView(source, R.id.backImgBtn, "method 'onViewClicked'");
    view7f0900e4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    ToolbarFragment target = this.target;
    // A second unbind finds target null and throws, so each binding can be cleared only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleT = null;

    view7f0900e4.setOnClickListener(null);
    view7f0900e4 = null;
  }
}

/*
 * Attaches debounced click listeners to the report and cancel buttons of
 * VideoReportDialogFragment; both call its onViewClicked, and no fields are bound. unbind removes
 * the listeners and fails if it is called twice.
 */
package com.eldevan.smarthomelearn.widget.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eldevan.smarthomelearn.R;

public class VideoReportDialogFragment_ViewBinding implements Unbinder {
  private VideoReportDialogFragment target;

  /**
   * Held only so unbind can detach the listener.
   */
  private View reportView;

  private View cancelView;

  public VideoReportDialogFragment_ViewBinding(final VideoReportDialogFragment target,
      View source) {
    this.target = target;

    View view;
    // The view is required; a layout without this id makes the constructor throw.
    view = Utils.findRequiredView(source, R.id.btn_video_report, "method 'onViewClicked'");
    reportView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_video_cancel, "method 'onViewClicked'");
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // A second call throws here instead of touching views that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    reportView.setOnClickListener(null);
    reportView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}

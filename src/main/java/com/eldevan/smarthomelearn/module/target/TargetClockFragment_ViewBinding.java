/*
 * Connects TargetClockFragment's three bound fields to views inside source. Clicks on timeLL are
 * routed to onViewClicked through a debouncing listener. unbind reverses this and may be called
 * only once.
 */
package com.eldevan.smarthomelearn.module.target;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eldevan.smarthomelearn.R;
import com.wzb.imagecheckbox.ImageCheckBox;

public class TargetClockFragment_ViewBinding implements Unbinder {
  private TargetClockFragment target;

  /**
   * Keeps the clickable timeLL so unbind can still remove its listener after the target's fields
   * are cleared.
   */
  private View view7f0907aa;

  public TargetClockFragment_ViewBinding(final TargetClockFragment target, View source) {
    this.target = target;

    View view;
    target.clockImgCB = Utils.findRequiredViewAsType(source, R.id.clockImgCB, "field 'clockImgCB'", ImageCheckBox.class);
    target.timeT = Utils.findRequiredViewAsType(source, R.id.timeT, "field 'timeT'", TextView.class);
    // timeLL is looked up once as a plain View and then cast, because the same view also receives
    // the click listener; the quoted text names both in the error raised if the view is missing.
    view = Utils.findRequiredView(source, R.id.timeLL, "field 'timeLL' and method 'onViewClicked'");
    target.timeLL = Utils.castView(view, R.id.timeLL, "field 'timeLL'", LinearLayout.class);
    view7f0907aa = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    TargetClockFragment target = this.target;
    // Nulling target first makes a second unbind throw instead of clearing everything twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.clockImgCB = null;
    target.timeT = null;
    target.timeLL = null;

    view7f0907aa.setOnClickListener(null);
    view7f0907aa = null;
  }
}

/*
 * Binds startBtn in TargetLaunchFragment and forwards its clicks to the no-argument onViewClicked.
 * The forwarding goes through a debouncing listener that drops rapid repeat taps. The clicked view
 * is kept in view7f090743 so unbind can detach the listener later.
 */
package com.eldevan.smarthomelearn.module.target;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eldevan.smarthomelearn.R;

public class TargetLaunchFragment_ViewBinding implements Unbinder {
  private TargetLaunchFragment target;

  private View view7f090743;

  public TargetLaunchFragment_ViewBinding(final TargetLaunchFragment target, View source) {
    this.target = target;

    View view;
    // The quoted description appears in the error raised if startBtn is missing or is not a
    // Button.
    view = Utils.findRequiredView(source, R.id.startBtn, "field 'startBtn' and method 'onViewClicked'");
    target.startBtn = Utils.castView(view, R.id.startBtn, "field 'startBtn'", Button.class);
    view7f090743 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    TargetLaunchFragment target = this.target;
    // A second unbind throws here, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.startBtn = null;

    // The listener is removed through the saved view because the fragment's startBtn field was
    // just cleared.
    view7f090743.setOnClickListener(null);
    view7f090743 = null;
  }
}

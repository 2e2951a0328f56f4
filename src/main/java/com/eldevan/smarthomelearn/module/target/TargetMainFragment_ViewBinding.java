/*
 * Binds the eleven view fields of TargetMainFragment to views inside source. Clicks on myImgBtn,
 * signInBtn, addCV and setClockCL all go to the fragment's single onViewClicked, which tells them
 * apart by id. Each of the four clickable views is kept in its own view field so unbind can remove
 * its listener. unbind clears the fragment's fields and those listeners, and it throws if called a
 * second time.
 */
package com.eldevan.smarthomelearn.module.target;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eldevan.smarthomelearn.R;

public class TargetMainFragment_ViewBinding implements Unbinder {
  private TargetMainFragment target;

  /**
   * The four view fields each hold one clickable view, in the order myImgBtn, signInBtn, addCV,
   * setClockCL.
   */
  private View view7f09054a;

  private View view7f090715;

  private View view7f090066;

  private View view7f0906fa;

  public TargetMainFragment_ViewBinding(final TargetMainFragment target, View source) {
    this.target = target;

    // view is reused for each clickable lookup: it is cast for the fragment's field and then kept
    // for unbind.
    View view;
    // Plain fields are found and type-checked in one call. A missing id or a wrong type fails
    // here, with the quoted field name in the message.
    target.daysLL = Utils.findRequiredViewAsType(source, R.id.daysLL, "field 'daysLL'", LinearLayout.class);
    target.targetRV = Utils.findRequiredViewAsType(source, R.id.targetRV, "field 'targetRV'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.myImgBtn, "field 'myImgBtn' and method 'onViewClicked'");
    target.myImgBtn = Utils.castView(view, R.id.myImgBtn, "field 'myImgBtn'", ImageButton.class);
    view7f09054a = view;
    // Each listener passes the clicked view on. The debouncing base drops a repeat tap that
    // arrives before clicks are re-enabled on the main thread, so a quick double tap delivers one
    // call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.signInBtn, "field 'signInBtn' and method 'onViewClicked'");
    target.signInBtn = Utils.castView(view, R.id.signInBtn, "field 'signInBtn'", Button.class);
    view7f090715 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.faceImg = Utils.findRequiredViewAsType(source, R.id.faceImg, "field 'faceImg'", ImageView.class);
    target.stateT = Utils.findRequiredViewAsType(source, R.id.stateT, "field 'stateT'", TextView.class);
    target.dateT = Utils.findRequiredViewAsType(source, R.id.dateT, "field 'dateT'", TextView.class);
    target.moodT = Utils.findRequiredViewAsType(source, R.id.moodT, "field 'moodT'", TextView.class);
    target.signInedLL = Utils.findRequiredViewAsType(source, R.id.signInedLL, "field 'signInedLL'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.addCV, "field 'addCV' and method 'onViewClicked'");
    target.addCV = Utils.castView(view, R.id.addCV, "field 'addCV'", CardView.class);
    view7f090066 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.setClockCL, "field 'setClockCL' and method 'onViewClicked'");
    target.setClockCL = Utils.castView(view, R.id.setClockCL, "field 'setClockCL'", ConstraintLayout.class);
    view7f0906fa = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    TargetMainFragment target = this.target;
    // Clearing target first means a second unbind throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.daysLL = null;
    target.targetRV = null;
    target.myImgBtn = null;
    target.signInBtn = null;
    target.faceImg = null;
    target.stateT = null;
    target.dateT = null;
    target.moodT = null;
    target.signInedLL = null;
    target.addCV = null;
    target.setClockCL = null;

    // Listeners are removed through the saved views because the fragment's own fields are already
    // null at this point.
    view7f09054a.setOnClickListener(null);
    view7f09054a = null;
    view7f090715.setOnClickListener(null);
    view7f090715 = null;
    view7f090066.setOnClickListener(null);
    view7f090066 = null;
    view7f0906fa.setOnClickListener(null);
    view7f0906fa = null;
  }
}

/*
 * Connects ClockPublishActivity's view fields to the views in its layout and sends clicks on the
 * publish and close buttons to the activity's onViewClicked. The constructor looks up each view by
 * id, casts it and stores it on the activity. unbind later nulls those fields and detaches both
 * click listeners, and it can succeed only once per binding.
 */
package com.eldevan.smarthomelearn.module.clock;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eldevan.smarthomelearn.R;

public class ClockPublishActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, and that null is how a second unbind call is detected.
   */
  private ClockPublishActivity target;

  /**
   * Kept only so that unbind can remove the click listeners from these two views.
   */
  private View publishBtnView;
  private View btnCloseView;

  public ClockPublishActivity_ViewBinding(ClockPublishActivity target) {
    // Binds against the activity window's decor view, so each id is searched for in the window's
    // whole view hierarchy.
    this(target, target.getWindow().getDecorView());
  }

  public ClockPublishActivity_ViewBinding(final ClockPublishActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent, so the layout must contain every id bound
    // below. The description string is what appears in that error.
    view = Utils.findRequiredView(source, R.id.publishBtn, "field 'publishBtn' and method 'onViewClicked'");
    target.publishBtn = Utils.castView(view, R.id.publishBtn, "field 'publishBtn'", TextView.class);
    publishBtnView = view;
    // DebouncingOnClickListener drops taps that come in quick succession, so one press does not
    // run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.contentE = Utils.findRequiredViewAsType(source, R.id.contentE, "field 'contentE'", EditText.class);
    target.countT = Utils.findRequiredViewAsType(source, R.id.countT, "field 'countT'", TextView.class);
    target.previewRV = Utils.findRequiredViewAsType(source, R.id.previewRV, "field 'previewRV'", RecyclerView.class);
    target.contentTitleE = Utils.findRequiredViewAsType(source, R.id.contentTitleE, "field 'contentTitleE'", TextView.class);
    target.viewLine = Utils.findRequiredView(source, R.id.viewLine, "field 'viewLine'");
    target.checkBox = Utils.findRequiredViewAsType(source, R.id.checkClock, "field 'checkBox'", CheckBox.class);
    target.tvTitleFlag = Utils.findRequiredViewAsType(source, R.id.tvTitleFlag, "field 'tvTitleFlag'", TextView.class);
    target.tvDateFlag = Utils.findRequiredViewAsType(source, R.id.tvDateFlag, "field 'tvDateFlag'", TextView.class);
    target.tvNameFlag = Utils.findRequiredViewAsType(source, R.id.tvNameFlag, "field 'tvNameFlag'", TextView.class);
    target.tvContentFlag = Utils.findRequiredViewAsType(source, R.id.tvContentFlag, "field 'tvContentFlag'", TextView.class);
    target.llCheck = Utils.findRequiredViewAsType(source, R.id.llCheck, "field 'llCheck'", LinearLayout.class);
    // btnClose is not stored on the activity, but its click goes to the same onViewClicked, so the
    // activity must tell the two buttons apart by the clicked view.
    view = Utils.findRequiredView(source, R.id.btnClose, "method 'onViewClicked'");
    btnCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    ClockPublishActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.publishBtn = null;
    target.contentE = null;
    target.countT = null;
    target.previewRV = null;
    target.contentTitleE = null;
    target.viewLine = null;
    target.checkBox = null;
    target.tvTitleFlag = null;
    target.tvDateFlag = null;
    target.tvNameFlag = null;
    target.tvContentFlag = null;
    target.llCheck = null;

    // Detaching the listeners drops the inner classes that still reference the activity.
    publishBtnView.setOnClickListener(null);
    publishBtnView = null;
    btnCloseView.setOnClickListener(null);
    btnCloseView = null;
  }
}

/*
 * Connects OfflineActivity's annotated fields to views found under a root view and routes four
 * clicks to onViewClicked; unbind undoes both. Each field is looked up by id and cast to its
 * declared type. The four clickable views are also kept in their own fields so unbind can remove
 * their listeners. The one-argument constructor uses the activity window's decor view as the root.
 */
package com.eldevan.smarthomelearn.module.main;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.haier.lime.R;

/**
 * The target is held only between construction and unbind; a null target marks the bindings as
 * cleared.
 */
public class OfflineActivity_ViewBinding implements Unbinder {
  private OfflineActivity target;

  /**
   * Clickable views kept only so unbind can remove their listeners.
   */
  private View view7f090063;

  private View view7f0904af;

  private View view7f0904b1;

  private View view7f0900e4;

  public OfflineActivity_ViewBinding(OfflineActivity target) {
    // Every lookup below is required, so the activity's views must already be in its window when
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  public OfflineActivity_ViewBinding(final OfflineActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails when an id is missing or the view has another type; the quoted
    // text names the field in that error.
    target.titleT = Utils.findRequiredViewAsType(source, R.id.titleT, "field 'titleT'", TextView.class);
    target.picImg = Utils.findRequiredViewAsType(source, com.eldevan.smarthomelearn.R.id.picImg, "field 'picImg'", ImageView.class);
    target.timeT = Utils.findRequiredViewAsType(source, com.eldevan.smarthomelearn.R.id.timeT, "field 'timeT'", TextView.class);
    target.addressT = Utils.findRequiredViewAsType(source, com.eldevan.smarthomelearn.R.id.addressT, "field 'addressT'", TextView.class);
    target.contentT = Utils.findRequiredViewAsType(source, com.eldevan.smarthomelearn.R.id.contentT, "field 'contentT'", TextView.class);
    target.reservedPic = Utils.findRequiredViewAsType(source, com.eldevan.smarthomelearn.R.id.reservedT, "field 'reservedPic'", ImageView.class);
    // Clickable views are found, then cast, because the same view both fills a field and gets the
    // click listener.
    view = Utils.findRequiredView(source, com.eldevan.smarthomelearn.R.id.activity_offline_btn, "field 'textBtn' and method 'onViewClicked'");
    target.textBtn = Utils.castView(view, com.eldevan.smarthomelearn.R.id.activity_offline_btn, "field 'textBtn'", TextView.class);
    view7f090063 = view;
    // DebouncingOnClickListener drops quick repeat taps and passes the tapped view to
    // onViewClicked, which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.countT = Utils.findRequiredViewAsType(source, com.eldevan.smarthomelearn.R.id.countT, "field 'countT'", TextView.class);
    target.title_title = Utils.findRequiredViewAsType(source, com.eldevan.smarthomelearn.R.id.title_title, "field 'title_title'", TextView.class);
    target.full_count = Utils.findRequiredViewAsType(source, com.eldevan.smarthomelearn.R.id.full_count, "field 'full_count'", TextView.class);
    target.sign_time = Utils.findRequiredViewAsType(source, com.eldevan.smarthomelearn.R.id.sign_time, "field 'sign_time'", TextView.class);
    target.sign_time_in = Utils.findRequiredViewAsType(source, com.eldevan.smarthomelearn.R.id.sign_time_in, "field 'sign_time_in'", TextView.class);
    target.sign_time_out = Utils.findRequiredViewAsType(source, com.eldevan.smarthomelearn.R.id.sign_time_out, "field 'sign_time_out'", TextView.class);
    target.sign_in_record = Utils.findRequiredViewAsType(source, com.eldevan.smarthomelearn.R.id.sign_in_record, "field 'sign_in_record'", LinearLayout.class);
    target.llOffPingjia = Utils.findRequiredViewAsType(source, com.eldevan.smarthomelearn.R.id.llOffPingjia, "field 'llOffPingjia'", LinearLayout.class);
    target.operateAppraise = Utils.findRequiredViewAsType(source, com.eldevan.smarthomelearn.R.id.operateAppraise, "field 'operateAppraise'", TextView.class);
    view = Utils.findRequiredView(source, com.eldevan.smarthomelearn.R.id.llOffMessage, "field 'llOffMessage' and method 'onViewClicked'");
    target.llOffMessage = Utils.castView(view, com.eldevan.smarthomelearn.R.id.llOffMessage, "field 'llOffMessage'", LinearLayout.class);
    view7f0904af = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, com.eldevan.smarthomelearn.R.id.llOffSupport, "field 'llOffSupport' and method 'onViewClicked'");
    target.llOffSupport = Utils.castView(view, com.eldevan.smarthomelearn.R.id.llOffSupport, "field 'llOffSupport'", LinearLayout.class);
    view7f0904b1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvOffSupport = Utils.findRequiredViewAsType(source, com.eldevan.smarthomelearn.R.id.tvOffSupport, "field 'tvOffSupport'", TextView.class);
    target.ivOffSupport = Utils.findRequiredViewAsType(source, com.eldevan.smarthomelearn.R.id.ivOffSupport, "field 'ivOffSupport'", ImageView.class);
    target.tvOffMessage = Utils.findRequiredViewAsType(source, com.eldevan.smarthomelearn.R.id.tvOffMessage, "field 'tvOffMessage'", TextView.class);
    // The back button has no field; it is bound only for its click.
    view = Utils.findRequiredView(source, R.id.backImgBtn, "method 'onViewClicked'");
    view7f0900e4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    OfflineActivity target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every bound field, so the activity's view fields can no longer be used after unbind.
    target.titleT = null;
    target.picImg = null;
    target.timeT = null;
    target.addressT = null;
    target.contentT = null;
    target.reservedPic = null;
    target.textBtn = null;
    target.countT = null;
    target.title_title = null;
    target.full_count = null;
    target.sign_time = null;
    target.sign_time_in = null;
    target.sign_time_out = null;
    target.sign_in_record = null;
    target.llOffPingjia = null;
    target.operateAppraise = null;
    target.llOffMessage = null;
    target.llOffSupport = null;
    target.tvOffSupport = null;
    target.ivOffSupport = null;
    target.tvOffMessage = null;

    // Removes each listener so these views no longer call into the activity, then drops the view.
    view7f090063.setOnClickListener(null);
    view7f090063 = null;
    view7f0904af.setOnClickListener(null);
    view7f0904af = null;
    view7f0904b1.setOnClickListener(null);
    view7f0904b1 = null;
    view7f0900e4.setOnClickListener(null);
    view7f0900e4 = null;
  }
}

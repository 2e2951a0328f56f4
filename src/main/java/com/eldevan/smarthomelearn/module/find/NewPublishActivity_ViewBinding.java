/*
 * Binds NewPublishActivity's annotated views and clicks. The constructor finds each required view
 * under the given root and assigns the fields. It routes clicks on the publish, close and
 * circle-row views to onViewClicked through debouncing listeners. The view7f090626, view7f090126
 * and view7f09017f fields keep those three views so that unbind can detach their listeners. unbind
 * nulls the target's fields and can succeed only once.
 */
package com.eldevan.smarthomelearn.module.find;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eldevan.smarthomelearn.R;
import com.wzb.imagecheckbox.ImageCheckBox;

public class NewPublishActivity_ViewBinding implements Unbinder {
  private NewPublishActivity target;

  private View view7f090626;

  private View view7f090126;

  private View view7f09017f;

  public NewPublishActivity_ViewBinding(NewPublishActivity target) {
    // Uses the window's decor view as the root, so every bound view must be in the activity's
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  public NewPublishActivity_ViewBinding(final NewPublishActivity target, View source) {
    this.target = target;

    View view;
    // Lookups fail with a message naming the field or method when a required view is absent.
    view = Utils.findRequiredView(source, R.id.publishBtn, "field 'publishBtn' and method 'onViewClicked'");
    target.publishBtn = Utils.castView(view, R.id.publishBtn, "field 'publishBtn'", TextView.class);
    view7f090626 = view;
    // The debouncing listener drops a click that comes right after another, which blocks double
    // publishing from rapid taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.contentE = Utils.findRequiredViewAsType(source, R.id.contentE, "field 'contentE'", EditText.class);
    target.countT = Utils.findRequiredViewAsType(source, R.id.countT, "field 'countT'", TextView.class);
    target.previewRV = Utils.findRequiredViewAsType(source, R.id.previewRV, "field 'previewRV'", RecyclerView.class);
    target.circleImgCB = Utils.findRequiredViewAsType(source, R.id.circleImgCB, "field 'circleImgCB'", ImageCheckBox.class);
    target.circleNameT = Utils.findRequiredViewAsType(source, R.id.circleNameT, "field 'circleNameT'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnClose, "method 'onViewClicked'");
    view7f090126 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.circleLL, "method 'onViewClicked'");
    view7f09017f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    NewPublishActivity target = this.target;
    // Clearing target first makes a second unbind throw instead of touching nulled fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.publishBtn = null;
    target.contentE = null;
    target.countT = null;
    target.previewRV = null;
    target.circleImgCB = null;
    target.circleNameT = null;

    view7f090626.setOnClickListener(null);
    view7f090626 = null;
    view7f090126.setOnClickListener(null);
    view7f090126 = null;
    view7f09017f.setOnClickListener(null);
    view7f09017f = null;
  }
}

/*
 * Binds the PublishActivity layout to the activity's view fields and routes the back, circle,
 * publish and info views to its onViewClicked through debouncing click listeners. Each clickable
 * view is also kept in a field so unbind can detach its listener later. unbind clears every field
 * it set, and a second call throws.
 */
package com.eldevan.smarthomelearn.module.find;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.haier.lime.R;
import com.wzb.imagecheckbox.ImageCheckBox;

public class PublishActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null means the bindings were already released.
   */
  private PublishActivity target;

  private View view7f090626;

  private View view7f0900e4;

  private View view7f09017f;

  private View view7f090627;

  @UiThread
  public PublishActivity_ViewBinding(PublishActivity target) {
    // Binding from the window's decor view covers the whole content of the activity.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PublishActivity_ViewBinding(final PublishActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails at once if its view is missing from the layout, with a message
    // naming the field or method.
    target.titleT = Utils.findRequiredViewAsType(source, R.id.titleT, "field 'titleT'", TextView.class);
    view = Utils.findRequiredView(source, com.eldevan.smarthomelearn.R.id.publishBtn, "field 'publishBtn' and method 'onViewClicked'");
    target.publishBtn = Utils.castView(view, com.eldevan.smarthomelearn.R.id.publishBtn, "field 'publishBtn'", Button.class);
    // The publish button keeps the same view for both its field and its click listener, so unbind
    // can detach the listener later.
    view7f090626 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.contentE = Utils.findRequiredViewAsType(source, com.eldevan.smarthomelearn.R.id.contentE, "field 'contentE'", EditText.class);
    target.countT = Utils.findRequiredViewAsType(source, com.eldevan.smarthomelearn.R.id.countT, "field 'countT'", TextView.class);
    target.previewRV = Utils.findRequiredViewAsType(source, com.eldevan.smarthomelearn.R.id.previewRV, "field 'previewRV'", RecyclerView.class);
    target.circleImgCB = Utils.findRequiredViewAsType(source, com.eldevan.smarthomelearn.R.id.circleImgCB, "field 'circleImgCB'", ImageCheckBox.class);
    target.circleNameT = Utils.findRequiredViewAsType(source, com.eldevan.smarthomelearn.R.id.circleNameT, "field 'circleNameT'", TextView.class);
    view = Utils.findRequiredView(source, R.id.backImgBtn, "method 'onViewClicked'");
    view7f0900e4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, com.eldevan.smarthomelearn.R.id.circleLL, "method 'onViewClicked'");
    view7f09017f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, com.eldevan.smarthomelearn.R.id.publish_dialog, "method 'onViewClicked'");
    view7f090627 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PublishActivity target = this.target;
    // Reading target first lets a repeat call fail loudly instead of clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleT = null;
    target.publishBtn = null;
    target.contentE = null;
    target.countT = null;
    target.previewRV = null;
    target.circleImgCB = null;
    target.circleNameT = null;

    // Listeners are detached before the view references are dropped, so the views no longer call
    // into the released activity.
    view7f090626.setOnClickListener(null);
    view7f090626 = null;
    view7f0900e4.setOnClickListener(null);
    view7f0900e4 = null;
    view7f09017f.setOnClickListener(null);
    view7f09017f = null;
    view7f090627.setOnClickListener(null);
    view7f090627 = null;
  }
}

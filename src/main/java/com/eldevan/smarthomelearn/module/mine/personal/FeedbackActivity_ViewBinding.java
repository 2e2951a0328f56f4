/*
 * Binds FeedbackActivity's views by id into its fields and sends both the submit and back buttons
 * to onViewClicked through debounced listeners. unbind clears those fields and listeners, and a
 * second unbind throws.
 */
package com.eldevan.smarthomelearn.module.mine.personal;

import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eldevan.smarthomelearn.R;

public class FeedbackActivity_ViewBinding implements Unbinder {
  private FeedbackActivity target;

  /**
   * Clickable views are kept here only so that unbind can detach their listeners.
   */
  private View view2131296484;

  private View view2131298144;

  /**
   * Uses the window's decor view as the root for finding views.
   */
  public FeedbackActivity_ViewBinding(FeedbackActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public FeedbackActivity_ViewBinding(final FeedbackActivity target, View source) {
    this.target = target;

    View view;
    target.feedback_et = Utils.findRequiredViewAsType(source, R.id.feedback_et, "field 'feedback_et'", EditText.class);
    target.feedback_rgp = Utils.findRequiredViewAsType(source, R.id.feedback_rgp, "field 'feedback_rgp'", RadioGroup.class);
    target.feedback_count = Utils.findRequiredViewAsType(source, R.id.feedback_count, "field 'feedback_count'", TextView.class);
    // Submit is looked up once and used both as the btn field and as a click target.
    view = Utils.findRequiredView(source, R.id.submit_btn, "field 'btn' and method 'onViewClicked'");
    target.btn = Utils.castView(view, R.id.submit_btn, "field 'btn'", TextView.class);
    view2131298144 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.feedback_rv = Utils.findRequiredViewAsType(source, R.id.feedback_rv, "field 'feedback_rv'", RecyclerView.class);
    view = Utils.findRequiredView(source, com.haier.lime.R.id.backImgBtn, "method 'onViewClicked'");
    view2131296484 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    FeedbackActivity target = this.target;
    // The target is nulled on the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.feedback_et = null;
    target.feedback_rgp = null;
    target.feedback_count = null;
    target.btn = null;
    target.feedback_rv = null;

    view2131298144.setOnClickListener(null);
    view2131298144 = null;
    view2131296484.setOnClickListener(null);
    view2131296484 = null;
  }
}

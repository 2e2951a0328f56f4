/*
 * Connects TrainingSignupDialogFragment's annotated fields and click handler to its inflated
 * layout. The constructor looks up each id in the source view and stores the view in the matching
 * field of the fragment. It also gives the cancel and confirm buttons click listeners that call
 * onViewClicked. unbind reverses this: it clears every field, removes both listeners and drops the
 * target, so a second call fails.
 */
package com.eldevan.smarthomelearn.widget.dialog;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eldevan.smarthomelearn.R;

public class TrainingSignupDialogFragment_ViewBinding implements Unbinder {
  private TrainingSignupDialogFragment target;

  /**
   * Kept so unbind can remove the listener after the fragment's fields have been cleared.
   */
  private View cancelTView;

  private View yesTView;

  public TrainingSignupDialogFragment_ViewBinding(final TrainingSignupDialogFragment target,
      View source) {
    this.target = target;

    View view;
    // Throws IllegalStateException naming the field if the id is not in the layout or the view has
    // a different type.
    target.nameT = Utils.findRequiredViewAsType(source, R.id.nameT, "field 'nameT'", TextView.class);
    target.numberT = Utils.findRequiredViewAsType(source, R.id.numberT, "field 'numberT'", TextView.class);
    target.emailT = Utils.findRequiredViewAsType(source, R.id.emailT, "field 'emailT'", TextView.class);
    view = Utils.findRequiredView(source, R.id.cancelT, "field 'cancelT' and method 'onViewClicked'");
    target.cancelT = Utils.castView(view, R.id.cancelT, "field 'cancelT'", TextView.class);
    cancelTView = view;
    // DebouncingOnClickListener ignores further clicks until its re-enable runnable has run on the
    // main thread, so a quick double tap on confirm reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.yesT, "field 'yesT' and method 'onViewClicked'");
    target.yesT = Utils.castView(view, R.id.yesT, "field 'yesT'", TextView.class);
    yesTView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.progressLL = Utils.findRequiredViewAsType(source, R.id.progressLL, "field 'progressLL'", LinearLayout.class);
    target.contentLL = Utils.findRequiredViewAsType(source, R.id.contentLL, "field 'contentLL'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // Read into a local before the field is cleared, so the null check and the clearing both use
    // the same reference.
    TrainingSignupDialogFragment target = this.target;
    // A second call fails here instead of touching views that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nameT = null;
    target.numberT = null;
    target.emailT = null;
    target.cancelT = null;
    target.yesT = null;
    target.progressLL = null;
    target.contentLL = null;

    cancelTView.setOnClickListener(null);
    cancelTView = null;
    yesTView.setOnClickListener(null);
    yesTView = null;
  }
}

/*
 * Connects TargetActivity's title-bar views for ButterKnife. The constructor looks up backImgBtn
 * and titleT in the given view, assigns them to the activity's fields and routes debounced clicks
 * on the back button to onViewClicked. unbind nulls those fields and detaches the click listener;
 * a second call throws because target is already cleared.
 */
package com.eldevan.smarthomelearn.module.target;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.haier.lime.R;

public class TargetActivity_ViewBinding implements Unbinder {
  private TargetActivity target;

  private View backImgBtnView;

  /**
   * With only the activity given, the lookups search the window's decor view, which holds the
   * whole activity layout.
   */
  public TargetActivity_ViewBinding(TargetActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public TargetActivity_ViewBinding(final TargetActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.backImgBtn, "field 'backImgBtn' and method 'onViewClicked'");
    target.backImgBtn = Utils.castView(view, R.id.backImgBtn, "field 'backImgBtn'", ImageButton.class);
    backImgBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.titleT = Utils.findRequiredViewAsType(source, R.id.titleT, "field 'titleT'", TextView.class);
  }

  @Override
  public void unbind() {
    TargetActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backImgBtn = null;
    target.titleT = null;

    backImgBtnView.setOnClickListener(null);
    backImgBtnView = null;
  }
}

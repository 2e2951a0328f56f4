/*
 * Butter Knife binding for ExamPkActivity. It finds the pager, tab layout and title button by id
 * and wires the back button to onViewClicked through a debouncing listener. unbind() clears those
 * fields and the listener, and it may run only once.
 */
package com.eldevan.smarthomelearn.module.main;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eldevan.smarthomelearn.R;
import com.eldevan.smarthomelearn.widget.NoScrollViewPager;
import com.google.android.material.tabs.TabLayout;

public class ExamPkActivity_ViewBinding implements Unbinder {
  private ExamPkActivity target;

  private View backImgBtnView;

  @UiThread
  public ExamPkActivity_ViewBinding(ExamPkActivity target) {
    // Binds against the window's decor view, so the ids are looked up across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ExamPkActivity_ViewBinding(final ExamPkActivity target, View source) {
    this.target = target;

    View view;
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.noScrollVP, "field 'viewPager'", NoScrollViewPager.class);
    target.tabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabs'", TabLayout.class);
    target.titleRight = Utils.findRequiredViewAsType(source, R.id.titleRight, "field 'titleRight'", TextView.class);
    // The back button view is kept in a field only so that unbind() can remove its click listener.
    view = Utils.findRequiredView(source, com.haier.lime.R.id.backImgBtn, "method 'onViewClicked'");
    backImgBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    ExamPkActivity target = this.target;
    // A second unbind fails loudly instead of clearing fields a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.tabs = null;
    target.titleRight = null;

    backImgBtnView.setOnClickListener(null);
    backImgBtnView = null;
  }
}

/*
 * Implements the ButterKnife binding for CourseTabActivity. The constructor finds each required
 * view, assigns the activity's annotated fields and attaches debouncing click listeners that
 * forward to onViewClicked. It keeps the clickable views so unbind can detach their listeners,
 * clear the fields and drop the target. unbind may run only once per binding.
 */
package com.eldevan.smarthomelearn.module.main;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eldevan.smarthomelearn.R;
import com.google.android.material.tabs.TabLayout;

public class CourseTabActivity_ViewBinding implements Unbinder {
  private CourseTabActivity target;

  private View videoCardViewClickable;
  private View videoPauseImgClickable;
  private View backImgBtnClickable;
  private View videoStopImgClickable;

  /**
   * Binds against the window's decor view, so every id must exist somewhere in the activity's
   * content.
   */
  public CourseTabActivity_ViewBinding(CourseTabActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * A view that is missing or of the wrong type makes the lookup throw, with the quoted field or
   * method name in the message.
   */
  public CourseTabActivity_ViewBinding(final CourseTabActivity target, View source) {
    this.target = target;

    View view;
    target.tabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabs'", TabLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    target.resultLL = Utils.findRequiredViewAsType(source, R.id.resultLL, "field 'resultLL'", LinearLayout.class);
    // Each clickable view is both assigned to its field and saved in a ...Clickable field, so
    // unbind can remove its listener later.
    view = Utils.findRequiredView(source, R.id.videoCardView, "field 'videoCardView' and method 'onViewClicked'");
    target.videoCardView = Utils.castView(view, R.id.videoCardView, "field 'videoCardView'", CardView.class);
    videoCardViewClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.videoPicImg = Utils.findRequiredViewAsType(source, R.id.videoPicImg, "field 'videoPicImg'", ImageView.class);
    target.videoNameT = Utils.findRequiredViewAsType(source, R.id.videoNameT, "field 'videoNameT'", TextView.class);
    view = Utils.findRequiredView(source, R.id.videoPauseImg, "field 'videoPauseImg' and method 'onViewClicked'");
    target.videoPauseImg = Utils.castView(view, R.id.videoPauseImg, "field 'videoPauseImg'", ImageView.class);
    videoPauseImgClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.videoProgressT = Utils.findRequiredViewAsType(source, R.id.videoProgressT, "field 'videoProgressT'", TextView.class);
    target.videoProgressSeekBar = Utils.findRequiredViewAsType(source, R.id.videoProgressSeekBar, "field 'videoProgressSeekBar'", SeekBar.class);
    // backImgBtn and videoStopImg have no field in the activity, so they are only found and wired
    // for clicks.
    view = Utils.findRequiredView(source, com.haier.lime.R.id.backImgBtn, "method 'onViewClicked'");
    backImgBtnClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.videoStopImg, "method 'onViewClicked'");
    videoStopImgClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Clears target first, so a second call throws IllegalStateException instead of acting on the
   * null references left by the first.
   */
  @Override
  public void unbind() {
    CourseTabActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabs = null;
    target.viewpager = null;
    target.resultLL = null;
    target.videoCardView = null;
    target.videoPicImg = null;
    target.videoNameT = null;
    target.videoPauseImg = null;
    target.videoProgressT = null;
    target.videoProgressSeekBar = null;

    // Listeners are removed because each one holds the activity as target.
    videoCardViewClickable.setOnClickListener(null);
    videoCardViewClickable = null;
    videoPauseImgClickable.setOnClickListener(null);
    videoPauseImgClickable = null;
    backImgBtnClickable.setOnClickListener(null);
    backImgBtnClickable = null;
    videoStopImgClickable.setOnClickListener(null);
    videoStopImgClickable = null;
  }
}

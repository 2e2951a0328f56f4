/*
 * Binds PlayActivityCollapse's fields to views found under a root view and wires the favourite and
 * rating views' clicks to the activity's onViewClicked. The constructor finds each view by id and
 * assigns it to a field. unbind reverses this: it clears every field, detaches the two click
 * listeners and drops the activity reference. It may run once; a second call throws.
 */
package com.eldevan.smarthomelearn.module.main;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eldevan.smarthomelearn.R;
import com.eldevan.smarthomelearn.aliplayer.widget.AliyunVodPlayerView;
import com.eldevan.smarthomelearn.widget.RotateTextView;
import com.google.android.material.tabs.TabLayout;

public class PlayActivityCollapse_ViewBinding implements Unbinder {
  private PlayActivityCollapse target;

  /**
   * Kept so unbind can remove the listener set on this view.
   */
  private View favouriteClickView;
  private View ratingClickView;

  public PlayActivityCollapse_ViewBinding(PlayActivityCollapse target) {
    // With no root given, lookups search the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public PlayActivityCollapse_ViewBinding(final PlayActivityCollapse target, View source) {
    this.target = target;

    // The findRequired calls throw IllegalStateException when an id is missing, and the quoted
    // text names the field in the message.
    target.cardPlay = Utils.findRequiredViewAsType(source, R.id.cardPlay, "field 'cardPlay'", CardView.class);
    target.statusbarBgV = Utils.findRequiredView(source, R.id.statusbarBgV, "field 'statusbarBgV'");
    target.mAliyunVodPlayerView = Utils.findRequiredViewAsType(source, R.id.video_view, "field 'mAliyunVodPlayerView'", AliyunVodPlayerView.class);
    target.topLL = Utils.findRequiredViewAsType(source, R.id.topLL, "field 'topLL'", LinearLayout.class);
    target.tabLL = Utils.findRequiredViewAsType(source, R.id.tabLL, "field 'tabLL'", LinearLayout.class);
    target.progress = Utils.findRequiredViewAsType(source, R.id.play_ppt_pb, "field 'progress'", ProgressBar.class);
    target.tabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabs'", TabLayout.class);
    target.resultLL = Utils.findRequiredViewAsType(source, R.id.resultLL, "field 'resultLL'", LinearLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.resultVP, "field 'viewpager'", ViewPager.class);
    target.watermark0 = Utils.findRequiredViewAsType(source, R.id.watermark_0, "field 'watermark0'", RotateTextView.class);
    target.watermark1 = Utils.findRequiredViewAsType(source, R.id.watermark_1, "field 'watermark1'", RotateTextView.class);
    target.watermark2 = Utils.findRequiredViewAsType(source, R.id.watermark_2, "field 'watermark2'", RotateTextView.class);
    View view;
    // One lookup serves both the field and the click handler, so the description names both for
    // the error message.
    view = Utils.findRequiredView(source, R.id.play_collpase_favourite, "field 'favouriteTV' and method 'onViewClicked'");
    target.favouriteTV = Utils.castView(view, R.id.play_collpase_favourite, "field 'favouriteTV'", TextView.class);
    favouriteClickView = view;
    // DebouncingOnClickListener drops further clicks until its re-enable runs on the main thread,
    // so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.play_collpase_rating, "field 'ratingTV' and method 'onViewClicked'");
    target.ratingTV = Utils.castView(view, R.id.play_collpase_rating, "field 'ratingTV'", TextView.class);
    ratingClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.flWaterP = Utils.findRequiredViewAsType(source, R.id.flWaterP, "field 'flWaterP'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    PlayActivityCollapse target = this.target;
    // Clearing target first makes a repeated unbind fail here, not on the null fields below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cardPlay = null;
    target.statusbarBgV = null;
    target.mAliyunVodPlayerView = null;
    target.topLL = null;
    target.tabLL = null;
    target.progress = null;
    target.tabs = null;
    target.resultLL = null;
    target.viewpager = null;
    target.watermark0 = null;
    target.watermark1 = null;
    target.watermark2 = null;
    target.favouriteTV = null;
    target.ratingTV = null;
    target.flWaterP = null;

    // Detaching the listener ends the view's reference to the activity through the anonymous
    // listener.
    favouriteClickView.setOnClickListener(null);
    favouriteClickView = null;
    ratingClickView.setOnClickListener(null);
    ratingClickView = null;
  }
}

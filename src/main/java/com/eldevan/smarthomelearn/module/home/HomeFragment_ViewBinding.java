/*
 * Wires a HomeFragment to its inflated layout. The constructor looks up each required view by
 * resource id in source, stores most of them in the fragment's fields, and attaches debounced
 * click listeners that all forward to onViewClicked. unbind reverses this by nulling those fields
 * and detaching the listeners, so the fragment keeps no views once its layout is gone. All six
 * click views are kept in this object's own fields, because three of them are not stored on the
 * fragment and could not otherwise be reached for detaching.
 */
package com.eldevan.smarthomelearn.module.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eldevan.smarthomelearn.R;

public class HomeFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null marks the binding as already released.
   */
  private HomeFragment target;

  /**
   * Kept only so unbind can remove the listener, with one field per clickable view.
   */
  private View viewVideoCardClick;
  private View viewVideoPauseClick;
  private View viewVideoStopClick;
  private View viewHomeLogoClick;
  private View viewSearchClick;
  private View viewMessageClick;

  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    // A findRequired lookup fails at bind time when the id is absent from source, and the quoted
    // text names the field in that error.
    target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.nestedScrollView, "field 'nestedScrollView'", NestedScrollView.class);
    target.toolbarBgV = Utils.findRequiredViewAsType(source, R.id.toolbarBg, "field 'toolbarBgV'", TextView.class);
    target.messageCount = Utils.findRequiredViewAsType(source, R.id.message_count, "field 'messageCount'", TextView.class);
    target.bodyLL = Utils.findRequiredViewAsType(source, R.id.home_body_ll, "field 'bodyLL'", LinearLayout.class);
    target.videoBgV = Utils.findRequiredView(source, R.id.videoBgV, "field 'videoBgV'");
    View view;
    // This view both fills a field and gets a listener, so it is found once untyped, then cast,
    // and then kept for unbind.
    view = Utils.findRequiredView(source, R.id.videoCardView, "field 'videoCardView' and method 'onViewClicked'");
    target.videoCardView = Utils.castView(view, R.id.videoCardView, "field 'videoCardView'", CardView.class);
    viewVideoCardClick = view;
    // The debouncing listener collapses rapid repeat clicks and passes the clicked view through as
    // p0. Every button here shares onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.videoPicImg = Utils.findRequiredViewAsType(source, R.id.videoPicImg, "field 'videoPicImg'", ImageView.class);
    target.videoNameT = Utils.findRequiredViewAsType(source, R.id.videoNameT, "field 'videoNameT'", TextView.class);
    target.videoProgressT = Utils.findRequiredViewAsType(source, R.id.videoProgressT, "field 'videoProgressT'", TextView.class);
    view = Utils.findRequiredView(source, R.id.videoPauseImg, "field 'videoPauseImg' and method 'onViewClicked'");
    target.videoPauseImg = Utils.castView(view, R.id.videoPauseImg, "field 'videoPauseImg'", ImageView.class);
    viewVideoPauseClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.videoStopImg, "field 'videoStopImg' and method 'onViewClicked'");
    target.videoStopImg = Utils.castView(view, R.id.videoStopImg, "field 'videoStopImg'", ImageView.class);
    viewVideoStopClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.videoProgressSeekBar = Utils.findRequiredViewAsType(source, R.id.videoProgressSeekBar, "field 'videoProgressSeekBar'", SeekBar.class);

    // These three views are only click targets and no fragment field is assigned, so this object's
    // fields are their only reference here.
    view = Utils.findRequiredView(source, R.id.homeLogoImg, "method 'onViewClicked'");
    viewHomeLogoClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.search_Img, "method 'onViewClicked'");
    viewSearchClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.message_Img, "method 'onViewClicked'");
    viewMessageClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    HomeFragment target = this.target;
    // A second unbind call fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nestedScrollView = null;
    target.toolbarBgV = null;
    target.messageCount = null;
    target.bodyLL = null;
    target.videoBgV = null;
    target.videoCardView = null;
    target.videoPicImg = null;
    target.videoNameT = null;
    target.videoProgressT = null;
    target.videoPauseImg = null;
    target.videoStopImg = null;
    target.videoProgressSeekBar = null;

    // Listeners are removed as well as references dropped, because each listener captures target
    // and would keep the fragment reachable from the views.
    viewVideoCardClick.setOnClickListener(null);
    viewVideoCardClick = null;
    viewVideoPauseClick.setOnClickListener(null);
    viewVideoPauseClick = null;
    viewVideoStopClick.setOnClickListener(null);
    viewVideoStopClick = null;
    viewHomeLogoClick.setOnClickListener(null);
    viewHomeLogoClick = null;
    viewSearchClick.setOnClickListener(null);
    viewSearchClick = null;
    viewMessageClick.setOnClickListener(null);
    viewMessageClick = null;
  }
}

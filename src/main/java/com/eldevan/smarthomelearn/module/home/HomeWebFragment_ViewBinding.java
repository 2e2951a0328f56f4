/*
 * Wires a HomeWebFragment to its layout. The constructor looks up the web view, progress bar,
 * video card controls and video container by id in source and stores them on the fragment. It also
 * attaches debounced click listeners on the card, pause and stop views, and these forward to
 * onViewClicked. unbind nulls all ten fields, detaches those three listeners, and throws if it has
 * already run.
 */
package com.eldevan.smarthomelearn.module.home;

import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eldevan.smarthomelearn.R;

public class HomeWebFragment_ViewBinding implements Unbinder {
  private HomeWebFragment target;

  /**
   * Kept only so unbind can detach each listener. They refer to the same views that are also
   * stored on the fragment.
   */
  private View viewVideoCardClick;
  private View viewVideoPauseClick;
  private View viewVideoStopClick;
  public HomeWebFragment_ViewBinding(final HomeWebFragment target, View source) {
    this.target = target;

    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    View view;
    // Looked up untyped once because the same view fills a field and also gets a listener.
    // castView then checks that it is a CardView and names the field if it is not.
    view = Utils.findRequiredView(source, R.id.videoCardView, "field 'videoCardView' and method 'onViewClicked'");
    target.videoCardView = Utils.castView(view, R.id.videoCardView, "field 'videoCardView'", CardView.class);
    viewVideoCardClick = view;
    // Each listener captures target, so it must be removed in unbind, or the views would keep the
    // fragment reachable.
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
    // The container has no click handler, so only its field is set.
    target.flVideoContainer = Utils.findRequiredViewAsType(source, R.id.flVideoContainer, "field 'flVideoContainer'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    HomeWebFragment target = this.target;
    // A null target means unbind already ran, and failing here makes a double release visible.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
    target.progressBar = null;
    target.videoCardView = null;
    target.videoPicImg = null;
    target.videoNameT = null;
    target.videoProgressT = null;
    target.videoPauseImg = null;
    target.videoStopImg = null;
    target.videoProgressSeekBar = null;
    target.flVideoContainer = null;

    viewVideoCardClick.setOnClickListener(null);
    viewVideoCardClick = null;
    viewVideoPauseClick.setOnClickListener(null);
    viewVideoPauseClick = null;
    viewVideoStopClick.setOnClickListener(null);
    viewVideoStopClick = null;
  }
}

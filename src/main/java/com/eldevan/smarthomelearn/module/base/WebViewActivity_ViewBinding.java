/*
 * Connects WebViewActivity's layout to its fields and click handling. The constructor looks up
 * each required view in source, stores the field views on the target, and attaches a debouncing
 * click listener to 16 views. Every one of those listeners forwards the clicked view to
 * target.onViewClicked. Click views are kept in this class's own fields so unbind can detach their
 * listeners. unbind clears the target's fields and these references. A second unbind call throws.
 */
package com.eldevan.smarthomelearn.module.base;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eldevan.smarthomelearn.R;
import com.eldevan.smarthomelearn.widget.MyWebView;

public class WebViewActivity_ViewBinding implements Unbinder {
  private WebViewActivity target;

  /**
   * Views that received a click listener, held only so unbind can remove it.
   */
  private View backImgBtnView;
  private View getPictureFromAlbumView;
  private View getPictureFromCameraView;
  private View getVideoFromCameraView;
  private View scanView;
  private View getLocationView;
  private View getNetTypeView;
  private View showToolbarView;
  private View hideToolbarView;
  private View setTitleView;
  private View statusbarCoverWindowView;
  private View statusbarNotCoverWindowView;
  private View showStatusbarView;
  private View hideStatusbarView;
  private View OpenUrlView;
  private View closeWebViewView;

  public WebViewActivity_ViewBinding(WebViewActivity target) {
    // The decor view is the lookup root, so this must run after setContentView has placed the
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  public WebViewActivity_ViewBinding(final WebViewActivity target, View source) {
    this.target = target;

    // The field statusbarV is filled from the id toolbarBgV, so the field and id names differ.
    target.statusbarV = Utils.findRequiredView(source, R.id.toolbarBgV, "field 'statusbarV'");
    View view;
    // backImgBtn and titleT take their ids from a second R class named by its full package, not
    // the imported R.
    view = Utils.findRequiredView(source, com.haier.lime.R.id.backImgBtn, "field 'backImgBtn' and method 'onViewClicked'");
    // castView throws if the view found is not an ImageButton, with the quoted description in the
    // message.
    target.backImgBtn = Utils.castView(view, com.haier.lime.R.id.backImgBtn, "field 'backImgBtn'", ImageButton.class);
    backImgBtnView = view;
    // The debouncing listener drops repeat clicks that arrive before the previous one has been
    // released, so a double tap triggers onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // findRequiredViewAsType combines lookup and type check; a missing id or wrong type throws
    // here rather than later.
    target.titleT = Utils.findRequiredViewAsType(source, com.haier.lime.R.id.titleT, "field 'titleT'", TextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", MyWebView.class);
    target.toolbarV = Utils.findRequiredView(source, R.id.toolbarV, "field 'toolbarV'");
    target.testLL = Utils.findRequiredViewAsType(source, R.id.testLL, "field 'testLL'", LinearLayout.class);
    target.flVideoContainer = Utils.findRequiredViewAsType(source, R.id.flVideoContainer, "field 'flVideoContainer'", FrameLayout.class);
    // From here on the views are bound only for clicks, not stored on the target; each listener
    // sends the view, so onViewClicked can branch on its id.
    view = Utils.findRequiredView(source, R.id.getPictureFromAlbum, "method 'onViewClicked'");
    getPictureFromAlbumView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.getPictureFromCamera, "method 'onViewClicked'");
    getPictureFromCameraView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.getVideoFromCamera, "method 'onViewClicked'");
    getVideoFromCameraView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.scan, "method 'onViewClicked'");
    scanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Same pattern: look up, remember for unbind, then forward clicks to onViewClicked.
    view = Utils.findRequiredView(source, R.id.getLocation, "method 'onViewClicked'");
    getLocationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.getNetType, "method 'onViewClicked'");
    getNetTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.showToolbar, "method 'onViewClicked'");
    showToolbarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.hideToolbar, "method 'onViewClicked'");
    hideToolbarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.setTitle, "method 'onViewClicked'");
    setTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The four status bar views below use the same forwarding listener as the others.
    view = Utils.findRequiredView(source, R.id.statusbarCoverWindow, "method 'onViewClicked'");
    statusbarCoverWindowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.statusbarNotCoverWindow, "method 'onViewClicked'");
    statusbarNotCoverWindowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.showStatusbar, "method 'onViewClicked'");
    showStatusbarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.hideStatusbar, "method 'onViewClicked'");
    hideStatusbarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.OpenUrl, "method 'onViewClicked'");
    OpenUrlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Last click binding; it is paired with the final listener removal in unbind.
    view = Utils.findRequiredView(source, R.id.closeWebView, "method 'onViewClicked'");
    closeWebViewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    WebViewActivity target = this.target;
    // target doubles as the bound flag, so a second unbind fails here before anything is cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled so the guard above trips on any later call.
    this.target = null;

    target.statusbarV = null;
    target.backImgBtn = null;
    target.titleT = null;
    target.progressBar = null;
    target.webView = null;
    target.toolbarV = null;
    target.testLL = null;
    target.flVideoContainer = null;

    // Each anonymous listener captures the final target, so removing them stops these views from
    // keeping the activity reachable.
    backImgBtnView.setOnClickListener(null);
    backImgBtnView = null;
    getPictureFromAlbumView.setOnClickListener(null);
    getPictureFromAlbumView = null;
    getPictureFromCameraView.setOnClickListener(null);
    getPictureFromCameraView = null;
    getVideoFromCameraView.setOnClickListener(null);
    getVideoFromCameraView = null;
    scanView.setOnClickListener(null);
    scanView = null;
    getLocationView.setOnClickListener(null);
    getLocationView = null;
    getNetTypeView.setOnClickListener(null);
    getNetTypeView = null;
    showToolbarView.setOnClickListener(null);
    showToolbarView = null;
    hideToolbarView.setOnClickListener(null);
    hideToolbarView = null;
    setTitleView.setOnClickListener(null);
    setTitleView = null;
    statusbarCoverWindowView.setOnClickListener(null);
    statusbarCoverWindowView = null;
    statusbarNotCoverWindowView.setOnClickListener(null);
    statusbarNotCoverWindowView = null;
    showStatusbarView.setOnClickListener(null);
    showStatusbarView = null;
    hideStatusbarView.setOnClickListener(null);
    hideStatusbarView = null;
    OpenUrlView.setOnClickListener(null);
    OpenUrlView = null;
    closeWebViewView.setOnClickListener(null);
    closeWebViewView = null;
  }
}

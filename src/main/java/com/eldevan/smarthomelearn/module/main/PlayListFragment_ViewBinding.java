/*
 * Connects PlayListFragment's annotated view fields and its click handler to the views of an
 * inflated layout, and undoes that in unbind. The constructor looks up each required view by id,
 * fills four fields and wires both moreLL and likeTitleT to onViewClicked through debouncing
 * listeners. The two clicked views are kept so unbind can detach their listeners.
 */
package com.eldevan.smarthomelearn.module.main;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eldevan.smarthomelearn.R;

public class PlayListFragment_ViewBinding implements Unbinder {
  private PlayListFragment target;

  private View moreLLClickView;
  private View likeTitleView;

  public PlayListFragment_ViewBinding(PlayListFragment target, View source) {
    this.target = target;

    target.videoCountT = Utils.findRequiredViewAsType(source, R.id.videoCountT, "field 'videoCountT'", TextView.class);
    target.videoListRV2 = Utils.findRequiredViewAsType(source, R.id.videoListRV2, "field 'videoListRV2'", RecyclerView.class);
    View view;
    // moreLL is both a field and a click source, so the view is fetched untyped once and then cast
    // for the field.
    view = Utils.findRequiredView(source, R.id.moreLL, "field 'moreLL' and method 'onViewClicked'");
    target.moreLL = Utils.castView(view, R.id.moreLL, "field 'moreLL'", LinearLayout.class);
    moreLLClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.playLikeRV = Utils.findRequiredViewAsType(source, R.id.playLikeRV, "field 'playLikeRV'", RecyclerView.class);
    // likeTitleT is only a click source and gets no field on the fragment.
    view = Utils.findRequiredView(source, R.id.likeTitleT, "method 'onViewClicked'");
    likeTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    PlayListFragment target = this.target;
    // target is cleared on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.videoCountT = null;
    target.videoListRV2 = null;
    target.moreLL = null;
    target.playLikeRV = null;

    // Detaching the listeners drops their references to the fragment held by the views.
    moreLLClickView.setOnClickListener(null);
    moreLLClickView = null;
    likeTitleView.setOnClickListener(null);
    likeTitleView = null;
  }
}

/*
 * Binds the VideoActivityNew layout's recycler view to the activity's videosRV field, and clears
 * it again on unbind. The one-argument constructor uses the window's decor view as the search
 * root, and a missing view id fails at bind time.
 */
package com.eldevan.smarthomelearn.module.find;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldevan.smarthomelearn.R;

public class VideoActivityNew_ViewBinding implements Unbinder {
  private VideoActivityNew target;

  public VideoActivityNew_ViewBinding(VideoActivityNew target) {
    this(target, target.getWindow().getDecorView());
  }

  public VideoActivityNew_ViewBinding(VideoActivityNew target, View source) {
    this.target = target;

    target.videosRV = Utils.findRequiredViewAsType(source, R.id.videosRV, "field 'videosRV'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    VideoActivityNew target = this.target;
    // A second unbind finds target already null and throws, so each binding can be cleared only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.videosRV = null;
  }
}

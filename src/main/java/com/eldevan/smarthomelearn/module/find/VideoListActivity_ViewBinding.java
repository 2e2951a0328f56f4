/*
 * Binds the bodyFL FrameLayout from VideoListActivity's layout to its frameLayout field, and nulls
 * it on unbind. The one-argument form searches from the window's decor view. Calling unbind a
 * second time throws, because target is already cleared.
 */
package com.eldevan.smarthomelearn.module.find;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldevan.smarthomelearn.R;

public class VideoListActivity_ViewBinding implements Unbinder {
  private VideoListActivity target;

  public VideoListActivity_ViewBinding(VideoListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public VideoListActivity_ViewBinding(VideoListActivity target, View source) {
    this.target = target;

    target.frameLayout = Utils.findRequiredViewAsType(source, R.id.bodyFL, "field 'frameLayout'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    VideoListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.frameLayout = null;
  }
}

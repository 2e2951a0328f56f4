/*
 * Binds the live-course fragment's RecyclerView field to the liveRV view in the inflated layout
 * and clears it again on unbind. A second unbind throws IllegalStateException because target is
 * already null.
 */
package com.eldevan.smarthomelearn.module.home;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldevan.smarthomelearn.R;

public class HomeLiveFragment_ViewBinding implements Unbinder {
  private HomeLiveFragment target;

  public HomeLiveFragment_ViewBinding(HomeLiveFragment target, View source) {
    this.target = target;

    target.livesRV = Utils.findRequiredViewAsType(source, R.id.liveRV, "field 'livesRV'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    HomeLiveFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.livesRV = null;
  }
}

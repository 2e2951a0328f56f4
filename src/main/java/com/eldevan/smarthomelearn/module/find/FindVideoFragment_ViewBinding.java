/*
 * Butter Knife binding for FindVideoFragment. It looks up the videoRV RecyclerView and the
 * SmartRefreshLayout in the inflated view and assigns them to the fragment's fields; unbind()
 * nulls both and throws if it runs a second time.
 */
package com.eldevan.smarthomelearn.module.find;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldevan.smarthomelearn.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class FindVideoFragment_ViewBinding implements Unbinder {
  private FindVideoFragment target;

  public FindVideoFragment_ViewBinding(FindVideoFragment target, View source) {
    this.target = target;

    target.videoRV = Utils.findRequiredViewAsType(source, R.id.videoRV, "field 'videoRV'", RecyclerView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    FindVideoFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.videoRV = null;
    target.smartRefreshLayout = null;
  }
}

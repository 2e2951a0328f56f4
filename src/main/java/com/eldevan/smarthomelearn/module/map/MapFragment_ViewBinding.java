/*
 * Looks up MapFragment's tabs and resultVP in the given root view when constructed, and clears
 * both fields on unbind. findRequiredViewAsType fails if an id is missing or its view has the
 * wrong type.
 */
package com.eldevan.smarthomelearn.module.map;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldevan.smarthomelearn.R;
import com.eldevan.smarthomelearn.widget.NoScrollViewPager;
import com.google.android.material.tabs.TabLayout;

public class MapFragment_ViewBinding implements Unbinder {
  private MapFragment target;

  public MapFragment_ViewBinding(MapFragment target, View source) {
    this.target = target;

    target.tabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabs'", TabLayout.class);
    target.resultVP = Utils.findRequiredViewAsType(source, R.id.resultVP, "field 'resultVP'", NoScrollViewPager.class);
  }

  @Override
  public void unbind() {
    MapFragment target = this.target;
    // Unbinding is allowed once; a second call throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabs = null;
    target.resultVP = null;
  }
}

/*
 * Butter Knife binding for FindFragment. It looks up the tabs TabLayout and the NoScrollViewPager
 * in the inflated view and stores them in the fragment's fields, and unbind() sets those fields
 * back to null.
 */
package com.eldevan.smarthomelearn.module.find;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldevan.smarthomelearn.R;
import com.eldevan.smarthomelearn.widget.NoScrollViewPager;
import com.google.android.material.tabs.TabLayout;

public class FindFragment_ViewBinding implements Unbinder {
  private FindFragment target;

  public FindFragment_ViewBinding(FindFragment target, View source) {
    this.target = target;

    target.tabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabs'", TabLayout.class);
    target.noScrollViewPager = Utils.findRequiredViewAsType(source, R.id.noScrollVP, "field 'noScrollViewPager'", NoScrollViewPager.class);
  }

  @Override
  public void unbind() {
    FindFragment target = this.target;
    // Clearing target first means a second unbind() throws instead of silently repeating the work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabs = null;
    target.noScrollViewPager = null;
  }
}

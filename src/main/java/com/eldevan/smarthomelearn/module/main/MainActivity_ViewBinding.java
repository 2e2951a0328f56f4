/*
 * Finds the activity's tab bar and pager by id inside the window's decor view and assigns them to
 * its fields. unbind sets both fields to null again.
 */
package com.eldevan.smarthomelearn.module.main;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldevan.smarthomelearn.R;
import com.google.android.material.tabs.TabLayout;

public class MainActivity_ViewBinding implements Unbinder {
    private MainActivity target;

    public MainActivity_ViewBinding(MainActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public MainActivity_ViewBinding(MainActivity target, View source) {
        this.target = target;

        target.mainTab = Utils.findRequiredViewAsType(source, R.id.mainTab, "field 'mainTab'", TabLayout.class);
        target.mainVP = Utils.findRequiredViewAsType(source, R.id.mainVP, "field 'mainVP'", ViewPager.class);
    }

    @Override
    public void unbind() {
        MainActivity target = this.target;
        // A second unbind finds target already null and throws, so bindings can be cleared only
        // once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mainTab = null;
        target.mainVP = null;
    }
}

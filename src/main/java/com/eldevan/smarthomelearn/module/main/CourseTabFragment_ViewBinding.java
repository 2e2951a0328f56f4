/*
 * Fills the six view fields of CourseTabFragment from a root view by id, and clears them again in
 * unbind.
 */
package com.eldevan.smarthomelearn.module.main;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldevan.smarthomelearn.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class CourseTabFragment_ViewBinding implements Unbinder {
    private CourseTabFragment target;

    public CourseTabFragment_ViewBinding(CourseTabFragment target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing from the layout or the view has another type;
        // the text names the field in that error.
        target.courseTab1RV = Utils.findRequiredViewAsType(source, R.id.courseTab1RV, "field 'courseTab1RV'", RecyclerView.class);
        target.courseTab2RV = Utils.findRequiredViewAsType(source, R.id.courseTab2RV, "field 'courseTab2RV'", RecyclerView.class);
        target.courseTab2LL = Utils.findRequiredViewAsType(source, R.id.courseTab2LL, "field 'courseTab2LL'", LinearLayout.class);
        target.countT = Utils.findRequiredViewAsType(source, R.id.countT, "field 'countT'", TextView.class);
        target.courseRV = Utils.findRequiredViewAsType(source, R.id.courseRV, "field 'courseRV'", RecyclerView.class);
        target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    }

    @Override
    public void unbind() {
        CourseTabFragment target = this.target;
        // The target reference is cleared first, so unbind works once and any later call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.courseTab1RV = null;
        target.courseTab2RV = null;
        target.courseTab2LL = null;
        target.countT = null;
        target.courseRV = null;
        target.smartRefreshLayout = null;
    }
}

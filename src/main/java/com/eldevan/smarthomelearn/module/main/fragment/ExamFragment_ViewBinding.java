/*
 * Connects ExamFragment's seven view fields to views found by id under the given root, and sets
 * them back to null on unbind. findRequiredViewAsType fails when a view is missing or has another
 * type, so the layout must contain every one of these ids.
 */
package com.eldevan.smarthomelearn.module.main.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldevan.smarthomelearn.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class ExamFragment_ViewBinding implements Unbinder {
    private ExamFragment target;

    public ExamFragment_ViewBinding(ExamFragment target, View source) {
        this.target = target;

        // The quoted field name is used in the error message when the lookup fails.
        target.examRV = Utils.findRequiredViewAsType(source, R.id.examRV, "field 'examRV'", RecyclerView.class);
        target.examRVPass = Utils.findRequiredViewAsType(source, R.id.examRVPass, "field 'examRVPass'", RecyclerView.class);
        target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
        target.llContent = Utils.findRequiredViewAsType(source, R.id.llContent, "field 'llContent'", LinearLayout.class);
        target.llEmpty = Utils.findRequiredViewAsType(source, R.id.llEmpty, "field 'llEmpty'", LinearLayout.class);
        target.tvNo = Utils.findRequiredViewAsType(source, R.id.tvNo, "field 'tvNo'", TextView.class);
        target.tvYes = Utils.findRequiredViewAsType(source, R.id.tvYes, "field 'tvYes'", TextView.class);
    }

    @Override
    public void unbind() {
        ExamFragment target = this.target;
        // unbind works only once; a second call finds target already null and throws
        // IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.examRV = null;
        target.examRVPass = null;
        target.smartRefreshLayout = null;
        target.llContent = null;
        target.llEmpty = null;
        target.tvNo = null;
        target.tvYes = null;
    }
}

/*
 * Connects TargetMyFragment's two count labels and two RecyclerViews to the inflated layout by id,
 * and clears those fields on unbind. Each lookup is a required one, so a layout missing any of
 * these ids fails at bind time instead of leaving a field null.
 */
package com.eldevan.smarthomelearn.module.target;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldevan.smarthomelearn.R;

public class TargetMyFragment_ViewBinding implements Unbinder {
    /**
     * Kept so unbind knows which fragment's fields to clear. It is null once unbinding is done.
     */
    private TargetMyFragment target;

    public TargetMyFragment_ViewBinding(TargetMyFragment target, View source) {
        this.target = target;

        target.goingCountT = Utils.findRequiredViewAsType(source, R.id.goingCountT, "field 'goingCountT'", TextView.class);
        target.goingRV = Utils.findRequiredViewAsType(source, R.id.goingRV, "field 'goingRV'", RecyclerView.class);
        target.finishedCountT = Utils.findRequiredViewAsType(source, R.id.finishedCountT, "field 'finishedCountT'", TextView.class);
        target.finishedRV = Utils.findRequiredViewAsType(source, R.id.finishedRV, "field 'finishedRV'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        TargetMyFragment target = this.target;
        // Guards against a second unbind.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields are nulled, so any later unbind call hits the check above.
        this.target = null;

        target.goingCountT = null;
        target.goingRV = null;
        target.finishedCountT = null;
        target.finishedRV = null;
    }
}

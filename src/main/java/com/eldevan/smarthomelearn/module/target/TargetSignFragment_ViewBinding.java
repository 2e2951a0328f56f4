/*
 * Connects TargetSignFragment to its layout. The three mood cards, the note field and the counter
 * label are found by id and stored in the fragment's fields. The three cards and the commit button
 * get click listeners that all call onViewClicked, which branches on the clicked view's id. Clicks
 * go through DebouncingOnClickListener, which drops rapid repeated taps. unbind clears the fields
 * and detaches every listener, and a second unbind throws.
 */
package com.eldevan.smarthomelearn.module.target;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eldevan.smarthomelearn.R;

public class TargetSignFragment_ViewBinding implements Unbinder {
    private TargetSignFragment target;

    /**
     * Kept so unbind can remove the listeners from the same view objects they were set on.
     */
    private View coldCVView;
    private View smileCVView;
    private View laughCVView;
    private View commitBtnView;

    public TargetSignFragment_ViewBinding(final TargetSignFragment target, View source) {
        this.target = target;

        View view;
        // A required lookup fails when the id is missing, and its message names both the field and
        // the method that need this view.
        view = Utils.findRequiredView(source, R.id.coldCV, "field 'coldCV' and method 'onViewClicked'");
        target.coldCV = Utils.castView(view, R.id.coldCV, "field 'coldCV'", CardView.class);
        coldCVView = view;
        // Forwards the tapped view, so onViewClicked can tell the cards apart by id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.smileCV, "field 'smileCV' and method 'onViewClicked'");
        target.smileCV = Utils.castView(view, R.id.smileCV, "field 'smileCV'", CardView.class);
        smileCVView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.laughCV, "field 'laughCV' and method 'onViewClicked'");
        target.laughCV = Utils.castView(view, R.id.laughCV, "field 'laughCV'", CardView.class);
        laughCVView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The note field and counter need no click handling, so they are only looked up and cast.
        target.moodE = Utils.findRequiredViewAsType(source, R.id.moodE, "field 'moodE'", EditText.class);
        target.countT = Utils.findRequiredViewAsType(source, R.id.countT, "field 'countT'", TextView.class);
        // The commit button only needs a click listener, so it is not stored in a fragment field.
        view = Utils.findRequiredView(source, R.id.commitBtn, "method 'onViewClicked'");
        commitBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        TargetSignFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the rest, so a repeated unbind is caught by the check above.
        this.target = null;

        target.coldCV = null;
        target.smileCV = null;
        target.laughCV = null;
        target.moodE = null;
        target.countT = null;

        // Detaching the listeners stops clicks from reaching the fragment after its views are
        // released.
        coldCVView.setOnClickListener(null);
        coldCVView = null;
        smileCVView.setOnClickListener(null);
        smileCVView = null;
        laughCVView.setOnClickListener(null);
        laughCVView = null;
        commitBtnView.setOnClickListener(null);
        commitBtnView = null;
    }
}

/*
 * Connects CourseActivity's view fields to views in its layout and sends back-button clicks to
 * onViewClicked, then undoes all of it in unbind. The one-argument constructor looks views up from
 * the window's decor view. Every lookup is required, so a missing id or a wrong view type fails at
 * bind time, and the message names the field.
 */
package com.eldevan.smarthomelearn.module.main;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eldevan.smarthomelearn.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class CourseActivity_ViewBinding implements Unbinder {

    private com.eldevan.smarthomelearn.module.main.CourseActivity target;

    /**
     * The bound back button is kept so unbind can detach its listener.
     */
    private View view7f0900e4;

    @UiThread
    public CourseActivity_ViewBinding(com.eldevan.smarthomelearn.module.main.CourseActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CourseActivity_ViewBinding(final com.eldevan.smarthomelearn.module.main.CourseActivity target, View source) {
        this.target = target;

        target.courseTab1RV = Utils.findRequiredViewAsType(source, R.id.courseTab1RV, "field 'courseTab1RV'", RecyclerView.class);
        target.onlineTabLL = Utils.findRequiredViewAsType(source, R.id.courseTab2LL, "field 'onlineTabLL'", LinearLayout.class);
        target.onlineTabRV = Utils.findRequiredViewAsType(source, R.id.courseTab2RV, "field 'onlineTabRV'", RecyclerView.class);
        target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
        target.courseRV = Utils.findRequiredViewAsType(source, R.id.courseRV, "field 'courseRV'", RecyclerView.class);
        target.countT = Utils.findRequiredViewAsType(source, R.id.countT, "field 'countT'", TextView.class);
        target.titleT = Utils.findRequiredViewAsType(source, com.haier.lime.R.id.titleT, "field 'titleT'", TextView.class);


        view7f0900e4 = Utils.findRequiredView(source, com.haier.lime.R.id.backImgBtn, "method 'onViewClicked'");
        // ButterKnife's debouncing listener ignores a second click that arrives in the same frame.
        view7f0900e4.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        com.eldevan.smarthomelearn.module.main.CourseActivity target = this.target;
        // unbind may run only once; a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.courseTab1RV = null;
        target.onlineTabLL = null;
        target.onlineTabRV = null;
        target.smartRefreshLayout = null;
        target.courseRV = null;
        target.countT = null;
        target.titleT = null;

        // Detaches the listener so the button no longer refers to the activity.
        view7f0900e4.setOnClickListener(null);
        view7f0900e4 = null;
    }
}

/*
 * Binds the six view fields of CourseCommActivity to views found under a root view, then clears
 * them on unbind. The activity's fields must exist and be reachable from this package for the
 * assignments to compile.
 */
package com.eldevan.smarthomelearn.module.main;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.haier.lime.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class CourseCommActivity_ViewBinding implements Unbinder {
  private CourseCommActivity target;

  public CourseCommActivity_ViewBinding(CourseCommActivity target) {
    // With no root given, the window's decor view is searched, which covers the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  public CourseCommActivity_ViewBinding(CourseCommActivity target, View source) {
    this.target = target;

    // Fails at bind time when an id is missing from the layout or the view is not of the requested
    // type.
    target.backImgBtn = Utils.findRequiredViewAsType(source, R.id.backImgBtn, "field 'backImgBtn'", ImageButton.class);
    target.titleT = Utils.findRequiredViewAsType(source, R.id.titleT, "field 'titleT'", TextView.class);
    target.countT = Utils.findRequiredViewAsType(source, com.eldevan.smarthomelearn.R.id.countT, "field 'countT'", TextView.class);
    target.courseRV = Utils.findRequiredViewAsType(source, com.eldevan.smarthomelearn.R.id.courseRV, "field 'courseRV'", RecyclerView.class);
    target.courseTab2RV = Utils.findRequiredViewAsType(source, com.eldevan.smarthomelearn.R.id.courseTab2RV, "field 'courseTab2RV'", RecyclerView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, com.eldevan.smarthomelearn.R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    CourseCommActivity target = this.target;
    // Unbinding works once: target is cleared here, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views.
    target.backImgBtn = null;
    target.titleT = null;
    target.countT = null;
    target.courseRV = null;
    target.courseTab2RV = null;
    target.smartRefreshLayout = null;
  }
}

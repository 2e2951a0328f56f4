/*
 * Connects NewSearchActivity's view fields to its layout: each constructor looks up every required
 * view by id under the given root, checks its type and assigns it to the matching field, and
 * unbind clears those fields again. The one-argument constructor uses the window's decor view as
 * the root, so it must run after the content view is set. unbind may run only once; a second call
 * finds target null and throws IllegalStateException.
 */
package com.eldevan.smarthomelearn.module.main;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldevan.smarthomelearn.R;
import com.eldevan.smarthomelearn.widget.FloatLayout;
import com.google.android.material.tabs.TabLayout;

public class NewSearchActivity_ViewBinding implements Unbinder {
  /**
   * Held only until unbind; a null value marks the bindings as already cleared.
   */
  private NewSearchActivity target;

  public NewSearchActivity_ViewBinding(NewSearchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public NewSearchActivity_ViewBinding(NewSearchActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType raises an error naming the field, taken from the description string,
    // when an id is missing or the view has another type, so every id listed here must exist in
    // the inflated layout.
    target.cancelBtn = Utils.findRequiredViewAsType(source, R.id.cancel_Btn, "field 'cancelBtn'", Button.class);
    target.contentE = Utils.findRequiredViewAsType(source, R.id.content_E, "field 'contentE'", EditText.class);
    target.clearInputImgBtn = Utils.findRequiredViewAsType(source, R.id.clearInput_ImgBtn, "field 'clearInputImgBtn'", ImageButton.class);
    target.clearHistoryImgBtn = Utils.findRequiredViewAsType(source, R.id.clearHistory_ImgBtn, "field 'clearHistoryImgBtn'", ImageButton.class);
    target.historiesFL = Utils.findRequiredViewAsType(source, R.id.histories_FL, "field 'historiesFL'", FloatLayout.class);
    target.historiesCL = Utils.findRequiredViewAsType(source, R.id.histories_CL, "field 'historiesCL'", ConstraintLayout.class);
    target.hotSearchFL = Utils.findRequiredViewAsType(source, R.id.hotSearch_FL, "field 'hotSearchFL'", FloatLayout.class);
    target.hotSearchCL = Utils.findRequiredViewAsType(source, R.id.hotSearch_CL, "field 'hotSearchCL'", ConstraintLayout.class);
    target.searchTipLL = Utils.findRequiredViewAsType(source, R.id.searchTip_LL, "field 'searchTipLL'", LinearLayout.class);
    // coursesRV is bound to the view with id onlineTabRV, so renaming either the field or the id
    // means editing this line.
    target.coursesRV = Utils.findRequiredViewAsType(source, R.id.onlineTabRV, "field 'coursesRV'", RecyclerView.class);
    target.coursesLL = Utils.findRequiredViewAsType(source, R.id.courses_LL, "field 'coursesLL'", LinearLayout.class);
    target.circlesRV = Utils.findRequiredViewAsType(source, R.id.circles_RV, "field 'circlesRV'", RecyclerView.class);
    target.circlesLL = Utils.findRequiredViewAsType(source, R.id.circles_LL, "field 'circlesLL'", LinearLayout.class);
    target.resultNSV = Utils.findRequiredViewAsType(source, R.id.result_NSV, "field 'resultNSV'", NestedScrollView.class);
    target.resultLL = Utils.findRequiredViewAsType(source, R.id.resultLL, "field 'resultLL'", LinearLayout.class);
    target.tabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabs'", TabLayout.class);
    target.resultVP = Utils.findRequiredViewAsType(source, R.id.resultVP, "field 'resultVP'", ViewPager.class);
    target.emptyLL = Utils.findRequiredViewAsType(source, R.id.empty_LL, "field 'emptyLL'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    NewSearchActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes a repeated unbind fail at the check above.
    this.target = null;

    // Every field bound in the constructor is set back to null, releasing the activity's view
    // references; this list must stay in step with the constructor's.
    target.cancelBtn = null;
    target.contentE = null;
    target.clearInputImgBtn = null;
    target.clearHistoryImgBtn = null;
    target.historiesFL = null;
    target.historiesCL = null;
    target.hotSearchFL = null;
    target.hotSearchCL = null;
    target.searchTipLL = null;
    target.coursesRV = null;
    target.coursesLL = null;
    target.circlesRV = null;
    target.circlesLL = null;
    target.resultNSV = null;
    target.resultLL = null;
    target.tabs = null;
    target.resultVP = null;
    target.emptyLL = null;
  }
}

/*
 * Binds TargetAddFragment's views for ButterKnife. The constructor finds portraitImg, targetNameE,
 * inputCountT and hotRV in the fragment's view and assigns them to its fields. It also sends
 * debounced clicks on saveBtn to onViewClicked without storing saveBtn in a fragment field. unbind
 * nulls those four fields and removes the save listener; a second call throws
 * IllegalStateException because target is already null.
 */
package com.eldevan.smarthomelearn.module.target;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eldevan.smarthomelearn.R;

public class TargetAddFragment_ViewBinding implements Unbinder {
  private TargetAddFragment target;

  private View saveBtnView;

  public TargetAddFragment_ViewBinding(final TargetAddFragment target, View source) {
    this.target = target;

    View view;
    target.portraitImg = Utils.findRequiredViewAsType(source, R.id.portraitImg, "field 'portraitImg'", ImageView.class);
    target.targetNameE = Utils.findRequiredViewAsType(source, R.id.targetNameE, "field 'targetNameE'", EditText.class);
    target.inputCountT = Utils.findRequiredViewAsType(source, R.id.inputCountT, "field 'inputCountT'", TextView.class);
    target.hotRV = Utils.findRequiredViewAsType(source, R.id.hotRV, "field 'hotRV'", RecyclerView.class);
    // Only the click listener needs this view, so it is kept in saveBtnView for unbind to detach
    // later.
    view = Utils.findRequiredView(source, R.id.saveBtn, "method 'onViewClicked'");
    saveBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    TargetAddFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.portraitImg = null;
    target.targetNameE = null;
    target.inputCountT = null;
    target.hotRV = null;

    saveBtnView.setOnClickListener(null);
    saveBtnView = null;
  }
}

/*
 * Finds PlayContentFragment's title text, info text and image views by id under the given root
 * view and assigns them to its fields; unbind clears those fields and the stored fragment, and a
 * second unbind throws IllegalStateException.
 */
package com.eldevan.smarthomelearn.module.main;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.eldevan.smarthomelearn.R;

public class PlayContentFragment_ViewBinding implements Unbinder {
  private PlayContentFragment target;

  public PlayContentFragment_ViewBinding(PlayContentFragment target, View source) {
    this.target = target;

    // Each lookup throws when the id is missing or the view has a different type, naming the field
    // in the message.
    target.courseTitleT = Utils.findRequiredViewAsType(source, R.id.courseTitleT, "field 'courseTitleT'", TextView.class);
    target.courseInfoT = Utils.findRequiredViewAsType(source, R.id.courseInfoT, "field 'courseInfoT'", TextView.class);
    target.picImg = Utils.findRequiredViewAsType(source, R.id.picImg, "field 'picImg'", SubsamplingScaleImageView.class);
  }

  @Override
  public void unbind() {
    PlayContentFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.courseTitleT = null;
    target.courseInfoT = null;
    target.picImg = null;
  }
}

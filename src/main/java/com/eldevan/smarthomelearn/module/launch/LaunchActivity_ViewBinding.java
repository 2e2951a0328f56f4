/*
 * Butter Knife binding that looks up ivBg and ivAdvert in the decor view (or a given root) and
 * assigns them to the activity. It throws, naming the field, if an id is missing or has the wrong
 * view type. unbind clears both fields.
 */
package com.eldevan.smarthomelearn.module.launch;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldevan.smarthomelearn.R;

public class LaunchActivity_ViewBinding implements Unbinder {
  private LaunchActivity target;

  public LaunchActivity_ViewBinding(LaunchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LaunchActivity_ViewBinding(LaunchActivity target, View source) {
    this.target = target;

    target.ivBg = Utils.findRequiredViewAsType(source, R.id.ivBg, "field 'ivBg'", ImageView.class);
    target.ivAdvert = Utils.findRequiredViewAsType(source, R.id.ivAdvert, "field 'ivAdvert'", ImageView.class);
  }

  @Override
  public void unbind() {
    LaunchActivity target = this.target;
    // unbind may run only once: the first call clears target, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBg = null;
    target.ivAdvert = null;
  }
}

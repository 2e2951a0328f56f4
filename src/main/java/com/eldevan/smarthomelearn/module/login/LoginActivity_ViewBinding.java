/*
 * Butter Knife binding that assigns the surfaceView field from the decor view (or a given root).
 * It throws, naming the field, if the id is missing or is not a SurfaceView. unbind clears the
 * field and throws if it is called a second time.
 */
package com.eldevan.smarthomelearn.module.login;

import android.view.SurfaceView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldevan.smarthomelearn.R;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  public LoginActivity_ViewBinding(LoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LoginActivity_ViewBinding(LoginActivity target, View source) {
    this.target = target;

    target.surfaceView = Utils.findRequiredViewAsType(source, R.id.surfaceView, "field 'surfaceView'", SurfaceView.class);
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.surfaceView = null;
  }
}

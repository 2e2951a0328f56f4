/*
 * Wires LoginAreaAdapter.ViewHolder to its row views and later releases them. The constructor
 * looks up each required view by id and assigns it to the matching holder field. unbind() clears
 * those fields, and may be called only once.
 */
package com.eldevan.smarthomelearn.module.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldevan.smarthomelearn.R;

public class LoginAreaAdapter$ViewHolder_ViewBinding implements Unbinder {
  private LoginAreaAdapter.ViewHolder target;

  public LoginAreaAdapter$ViewHolder_ViewBinding(LoginAreaAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws with the quoted field name if the id is missing from source, or if the
    // view has the wrong type.
    target.lineV = Utils.findRequiredView(source, R.id.line_V, "field 'lineV'");
    target.firstLetterT = Utils.findRequiredViewAsType(source, R.id.firstLetter_T, "field 'firstLetterT'", TextView.class);
    target.clickableLL = Utils.findRequiredViewAsType(source, R.id.clickable_LL, "field 'clickableLL'", LinearLayout.class);
    target.areaT = Utils.findRequiredViewAsType(source, R.id.area_T, "field 'areaT'", TextView.class);
    target.phoneT = Utils.findRequiredViewAsType(source, R.id.phone_T, "field 'phoneT'", TextView.class);
  }

  @Override
  public void unbind() {
    LoginAreaAdapter.ViewHolder target = this.target;
    // A second unbind fails here, because the target reference was nulled by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lineV = null;
    target.firstLetterT = null;
    target.clickableLL = null;
    target.areaT = null;
    target.phoneT = null;
  }
}

/*
 * Butter Knife binding for ImageActivity. It looks up the image, back button and title views by id
 * and fails if any is missing or has the wrong type. unbind() clears the three fields again and
 * throws if it is called twice.
 */
package com.eldevan.smarthomelearn.module.main;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldevan.smarthomelearn.R;

public class ImageActivity_ViewBinding implements Unbinder {
  private ImageActivity target;

  @UiThread
  public ImageActivity_ViewBinding(ImageActivity target) {
    // Uses the decor view, so the lookup covers the whole window content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ImageActivity_ViewBinding(ImageActivity target, View source) {
    this.target = target;

    target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", ImageView.class);
    target.backImgBtn = Utils.findRequiredViewAsType(source, com.haier.lime.R.id.backImgBtn, "field 'backImgBtn'", ImageButton.class);
    target.titleT = Utils.findRequiredViewAsType(source, com.haier.lime.R.id.titleT, "field 'titleT'", TextView.class);
  }

  @Override
  public void unbind() {
    ImageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img = null;
    target.backImgBtn = null;
    target.titleT = null;
  }
}

/*
 * Connects the activity's annotated view fields to the views in its layout. The constructor finds
 * each required view in the source view, the window's decor view by default, checks its type and
 * assigns it to the matching field. unbind clears those fields and can only run once per binding.
 */
package com.eldevan.smarthomelearn.module.main;

import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.barteksc.pdfviewer.PDFView;
import com.haier.lime.R;

public class PlayPictxtActivity_ViewBinding implements Unbinder {
  private PlayPictxtActivity target;

  public PlayPictxtActivity_ViewBinding(PlayPictxtActivity target) {
    // Searches the window's decor view, so this must run after the activity has set its content
    // view.
    this(target, target.getWindow().getDecorView());
  }

  public PlayPictxtActivity_ViewBinding(PlayPictxtActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with an error naming the field when the id is missing or the
    // view has another type. The ids come from two R classes, matching the annotations in the
    // activity.
    target.backImgBtn = Utils.findRequiredViewAsType(source, R.id.backImgBtn, "field 'backImgBtn'", ImageButton.class);
    target.titleT = Utils.findRequiredViewAsType(source, R.id.titleT, "field 'titleT'", TextView.class);
    target.playCollpaseRating = Utils.findRequiredViewAsType(source, com.eldevan.smarthomelearn.R.id.play_collpase_rating, "field 'playCollpaseRating'", TextView.class);
    target.playCollpaseFavourite = Utils.findRequiredViewAsType(source, com.eldevan.smarthomelearn.R.id.play_collpase_favourite, "field 'playCollpaseFavourite'", TextView.class);
    target.tvTitlePictxt = Utils.findRequiredViewAsType(source, com.eldevan.smarthomelearn.R.id.tvTitlePictxt, "field 'tvTitlePictxt'", TextView.class);
    target.tvContentPictxt = Utils.findRequiredViewAsType(source, com.eldevan.smarthomelearn.R.id.tvContentPictxt, "field 'tvContentPictxt'", TextView.class);
    target.webPictxt = Utils.findRequiredViewAsType(source, com.eldevan.smarthomelearn.R.id.webPictxt, "field 'webPictxt'", WebView.class);
    target.pdfPictxt = Utils.findRequiredViewAsType(source, com.eldevan.smarthomelearn.R.id.pdfPictxt, "field 'pdfPictxt'", PDFView.class);
    target.framPictxt = Utils.findRequiredViewAsType(source, com.eldevan.smarthomelearn.R.id.framPictxt, "field 'framPictxt'", FrameLayout.class);
    target.pdfProgress = Utils.findRequiredViewAsType(source, com.eldevan.smarthomelearn.R.id.pdfProgress, "field 'pdfProgress'", ProgressBar.class);
    target.flWatherP = Utils.findRequiredViewAsType(source, com.eldevan.smarthomelearn.R.id.flWatherP, "field 'flWatherP'", FrameLayout.class);
    target.cardFavourite = Utils.findRequiredViewAsType(source, com.eldevan.smarthomelearn.R.id.cardFavourite, "field 'cardFavourite'", CardView.class);
  }

  @Override
  public void unbind() {
    PlayPictxtActivity target = this.target;
    // target is nulled below, so a second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backImgBtn = null;
    target.titleT = null;
    target.playCollpaseRating = null;
    target.playCollpaseFavourite = null;
    target.tvTitlePictxt = null;
    target.tvContentPictxt = null;
    target.webPictxt = null;
    target.pdfPictxt = null;
    target.framPictxt = null;
    target.pdfProgress = null;
    target.flWatherP = null;
    target.cardFavourite = null;
  }
}

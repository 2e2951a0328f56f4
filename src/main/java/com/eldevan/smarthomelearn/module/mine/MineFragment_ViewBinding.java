/*
 * Binds MineFragment's layout views into the fragment's fields and sends clicks on seventeen of
 * them to its single onViewClicked method. That method must tell the views apart by id. The
 * constructor looks up every view in the source hierarchy and casts it to the field's type. Each
 * clickable view also gets a debouncing listener and is kept in a private field of this class.
 * unbind reverses this: it clears the fragment's fields, then detaches and drops the listeners,
 * and it may run only once.
 */
package com.eldevan.smarthomelearn.module.mine;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eldevan.smarthomelearn.R;
import com.makeramen.roundedimageview.RoundedImageView;

public class MineFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound. unbind sets it to null, and that null is the only marker that
   * bindings were already cleared.
   */
  private MineFragment target;

  /**
   * The private View fields hold only the clickable views. unbind needs them to detach listeners,
   * including views the fragment has no field for, such as messageImgBtn through certificateLL.
   */
  private View portraitImgView;

  private View favouriteCLView;

  private View bookingCLView;

  private View historyCLView;

  private View honorBtnView;

  private View levelBtnView;

  private View inviteCLView;

  private View ivBtnToLecturerView;

  private View messageImgBtnView;

  private View setImgBtnView;

  private View followLLView;

  private View fansLLView;

  private View contentLLView;

  private View pointLLView;

  private View docLLView;

  private View sortLLView;

  private View certificateLLView;

  /**
   * Every lookup here is required. Butterknife's Utils fails with an exception if an id is missing
   * from source or the found view is not the expected class, so the layout must contain all of
   * these ids with matching types.
   */
  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    // Scratch reference reused for each clickable view; its value is copied into the matching
    // private field before the next lookup overwrites it.
    View view;
    // The description names both the field and the method, so an error for a missing id says which
    // binding needed it.
    view = Utils.findRequiredView(source, R.id.portraitImg, "field 'portraitImg' and method 'onViewClicked'");
    target.portraitImg = Utils.castView(view, R.id.portraitImg, "field 'portraitImg'", RoundedImageView.class);
    portraitImgView = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks, so a fast double tap does not
    // reach onViewClicked twice. Each listener captures target, so it keeps the fragment reachable
    // until unbind removes it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Display-only views are found and cast in one step and get no listener, so they need no
    // private field for unbinding.
    target.followT = Utils.findRequiredViewAsType(source, R.id.followT, "field 'followT'", TextView.class);
    target.fansT = Utils.findRequiredViewAsType(source, R.id.fansT, "field 'fansT'", TextView.class);
    target.activityT = Utils.findRequiredViewAsType(source, R.id.activityT, "field 'activityT'", TextView.class);
    target.pointT = Utils.findRequiredViewAsType(source, R.id.pointT, "field 'pointT'", TextView.class);
    view = Utils.findRequiredView(source, R.id.favouriteCL, "field 'favouriteCL' and method 'onViewClicked'");
    target.favouriteCL = Utils.castView(view, R.id.favouriteCL, "field 'favouriteCL'", ConstraintLayout.class);
    favouriteCLView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bookingCL, "field 'bookingCL' and method 'onViewClicked'");
    target.bookingCL = Utils.castView(view, R.id.bookingCL, "field 'bookingCL'", ConstraintLayout.class);
    bookingCLView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.historyCL, "field 'historyCL' and method 'onViewClicked'");
    target.historyCL = Utils.castView(view, R.id.historyCL, "field 'historyCL'", ConstraintLayout.class);
    historyCLView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // nameT sits between clickable views in lookup order but, like the counters above, is
    // display-only.
    target.nameT = Utils.findRequiredViewAsType(source, R.id.nameT, "field 'nameT'", TextView.class);
    view = Utils.findRequiredView(source, R.id.honorBtn, "field 'honorBtn' and method 'onViewClicked'");
    target.honorBtn = Utils.castView(view, R.id.honorBtn, "field 'honorBtn'", LinearLayout.class);
    honorBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.levelBtn, "field 'levelBtn' and method 'onViewClicked'");
    // levelBtn is cast to Button while honorBtn above is a LinearLayout; the layout must declare
    // each id with exactly these classes or the cast fails.
    target.levelBtn = Utils.castView(view, R.id.levelBtn, "field 'levelBtn'", Button.class);
    levelBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.inviteCL, "field 'inviteCL' and method 'onViewClicked'");
    target.inviteCL = Utils.castView(view, R.id.inviteCL, "field 'inviteCL'", ConstraintLayout.class);
    inviteCLView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views of the lecture section are bound for display and toggling only, with no click
    // handling. ivBtnToLecturer below is the exception.
    target.rvLecture = Utils.findRequiredViewAsType(source, R.id.rvLecture, "field 'rvLecture'", RecyclerView.class);
    target.llLectureAf = Utils.findRequiredViewAsType(source, R.id.llLectureAf, "field 'llLectureAf'", LinearLayout.class);
    target.ivLechtureTag = Utils.findRequiredViewAsType(source, R.id.ivLechtureTag, "field 'ivLechtureTag'", ImageView.class);
    target.ivLechtureBg = Utils.findRequiredViewAsType(source, R.id.ivLechtureBg, "field 'ivLechtureBg'", ImageView.class);
    target.flLectureBe = Utils.findRequiredViewAsType(source, R.id.flLectureBe, "field 'flLectureBe'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.ivBtnToLecturer, "field 'ivBtnToLecturer' and method 'onViewClicked'");
    target.ivBtnToLecturer = Utils.castView(view, R.id.ivBtnToLecturer, "field 'ivBtnToLecturer'", ImageView.class);
    ivBtnToLecturerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // From here on, the views are bound only for clicks. The fragment has no field for them, so
    // the private field is the only reference and exists solely for unbinding.
    view = Utils.findRequiredView(source, R.id.messageImgBtn, "method 'onViewClicked'");
    messageImgBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.setImgBtn, "method 'onViewClicked'");
    setImgBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.followLL, "method 'onViewClicked'");
    followLLView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fansLL, "method 'onViewClicked'");
    fansLLView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.contentLL, "method 'onViewClicked'");
    contentLLView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.pointLL, "method 'onViewClicked'");
    pointLLView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.docLL, "method 'onViewClicked'");
    docLLView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sortLL, "method 'onViewClicked'");
    sortLLView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.certificateLL, "method 'onViewClicked'");
    certificateLLView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Reads target into a local before clearing this.target, so the method can still clear the
   * fragment's fields while any later call sees null.
   */
  @Override
  public void unbind() {
    MineFragment target = this.target;
    // A second unbind finds target already null and throws, so callers must unbind exactly once
    // per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping the fragment's references to views of the torn-down hierarchy keeps those views
    // from outliving it through the fragment.
    target.portraitImg = null;
    target.followT = null;
    target.fansT = null;
    target.activityT = null;
    target.pointT = null;
    target.favouriteCL = null;
    target.bookingCL = null;
    target.historyCL = null;
    target.nameT = null;
    target.honorBtn = null;
    target.levelBtn = null;
    target.inviteCL = null;
    target.rvLecture = null;
    target.llLectureAf = null;
    target.ivLechtureTag = null;
    target.ivLechtureBg = null;
    target.flLectureBe = null;
    target.ivBtnToLecturer = null;

    // Removing the listeners breaks the view-to-listener-to-fragment chain created in the
    // constructor. Nulling the private field afterwards releases the view from this binding too.
    portraitImgView.setOnClickListener(null);
    portraitImgView = null;
    favouriteCLView.setOnClickListener(null);
    favouriteCLView = null;
    bookingCLView.setOnClickListener(null);
    bookingCLView = null;
    historyCLView.setOnClickListener(null);
    historyCLView = null;
    honorBtnView.setOnClickListener(null);
    honorBtnView = null;
    levelBtnView.setOnClickListener(null);
    levelBtnView = null;
    inviteCLView.setOnClickListener(null);
    inviteCLView = null;
    ivBtnToLecturerView.setOnClickListener(null);
    ivBtnToLecturerView = null;
    messageImgBtnView.setOnClickListener(null);
    messageImgBtnView = null;
    setImgBtnView.setOnClickListener(null);
    setImgBtnView = null;
    followLLView.setOnClickListener(null);
    followLLView = null;
    fansLLView.setOnClickListener(null);
    fansLLView = null;
    contentLLView.setOnClickListener(null);
    contentLLView = null;
    pointLLView.setOnClickListener(null);
    pointLLView = null;
    docLLView.setOnClickListener(null);
    docLLView = null;
    sortLLView.setOnClickListener(null);
    sortLLView = null;
    certificateLLView.setOnClickListener(null);
    certificateLLView = null;
  }
}

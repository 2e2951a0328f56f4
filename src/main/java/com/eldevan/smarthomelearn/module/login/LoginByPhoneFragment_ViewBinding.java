/*
 * Wires layout views into LoginByPhoneFragment's fields and routes clicks on eight views to its
 * onViewClicked. The constructor looks up each id in the source view, casts it to the field's type
 * and attaches a debouncing listener. It also keeps each clickable view so unbind can detach it
 * later. unbind clears the fragment's seven view fields and every listener, and it may run only
 * once per binding.
 */
package com.eldevan.smarthomelearn.module.login;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eldevan.smarthomelearn.R;

public class LoginByPhoneFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which uses that null to detect a second call.
   */
  private LoginByPhoneFragment target;

  /**
   * Kept only so unbind can remove the listener. The close, account-switch, both agreement and
   * label views have no field on the fragment at all.
   */
  private View commitImgBtnView;
  private View btnQueryCodeView;
  private View clearPhoneImgBtnView;
  private View closeImgBtnView;
  private View anotherAccountTypeBtnView;
  private View userAgreementView;
  private View privacyAgreementView;
  private View tvLoginCheckView;

  public LoginByPhoneFragment_ViewBinding(final LoginByPhoneFragment target, View source) {
    this.target = target;

    View view;
    // The lookup fails when the id is absent from the layout or has another view type; the quoted
    // text names the field or method in that error.
    target.phoneE = Utils.findRequiredViewAsType(source, R.id.phone_E, "field 'phoneE'", EditText.class);
    target.commitBgImg = Utils.findRequiredViewAsType(source, R.id.commit_bg_Img, "field 'commitBgImg'", ImageView.class);
    // commitImgBtn is both a field and a click target, so the raw View is found first, then cast
    // for the field and kept for the listener.
    view = Utils.findRequiredView(source, R.id.commit_ImgBtn, "field 'commitImgBtn' and method 'onViewClicked'");
    target.commitImgBtn = Utils.castView(view, R.id.commit_ImgBtn, "field 'commitImgBtn'", ImageButton.class);
    commitImgBtnView = view;
    // Each listener passes on the clicked view itself, so onViewClicked tells the buttons apart by
    // getId().
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.login_check = Utils.findRequiredViewAsType(source, R.id.login_check, "field 'login_check'", CheckBox.class);
    target.codeE = Utils.findRequiredViewAsType(source, R.id.code_E, "field 'codeE'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btnQueryCode, "field 'btnQueryCode' and method 'onViewClicked'");
    target.btnQueryCode = Utils.castView(view, R.id.btnQueryCode, "field 'btnQueryCode'", TextView.class);
    btnQueryCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.clearPhone_ImgBtn, "field 'clearPhone_ImgBtn' and method 'onViewClicked'");
    target.clearPhone_ImgBtn = Utils.castView(view, R.id.clearPhone_ImgBtn, "field 'clearPhone_ImgBtn'", ImageButton.class);
    clearPhoneImgBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // This and the following ids only carry click handling; no fragment field is assigned for
    // them.
    view = Utils.findRequiredView(source, R.id.closeImgBtn, "method 'onViewClicked'");
    closeImgBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.anotherAccountType_Btn, "method 'onViewClicked'");
    anotherAccountTypeBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_agreement, "method 'onViewClicked'");
    userAgreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.privacy_agreement, "method 'onViewClicked'");
    privacyAgreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvLoginCheck, "method 'onViewClicked'");
    tvLoginCheckView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * The target is taken into a local before the field is nulled, so its view fields can still be
   * cleared. A second call throws IllegalStateException.
   */
  @Override
  public void unbind() {
    LoginByPhoneFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, anything that still touches these fields, such as a countdown tick, would find
    // null.
    target.phoneE = null;
    target.commitBgImg = null;
    target.commitImgBtn = null;
    target.login_check = null;
    target.codeE = null;
    target.btnQueryCode = null;
    target.clearPhone_ImgBtn = null;

    // Each anonymous listener holds the fragment as target, so removing them frees the views from
    // it.
    commitImgBtnView.setOnClickListener(null);
    commitImgBtnView = null;
    btnQueryCodeView.setOnClickListener(null);
    btnQueryCodeView = null;
    clearPhoneImgBtnView.setOnClickListener(null);
    clearPhoneImgBtnView = null;
    closeImgBtnView.setOnClickListener(null);
    closeImgBtnView = null;
    anotherAccountTypeBtnView.setOnClickListener(null);
    anotherAccountTypeBtnView = null;
    userAgreementView.setOnClickListener(null);
    userAgreementView = null;
    privacyAgreementView.setOnClickListener(null);
    privacyAgreementView = null;
    tvLoginCheckView.setOnClickListener(null);
    tvLoginCheckView = null;
  }
}

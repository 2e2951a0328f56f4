/*
 * Connects LoginByAccountFragment to its inflated layout. The constructor finds each required view
 * by id, stores it in the fragment's field, and gives each clickable view a debouncing listener
 * that forwards to onViewClicked. Every clickable view is also kept in a private field, so unbind
 * can remove its listener. After unbind the fragment's view fields are null, and a second unbind
 * throws.
 */
package com.eldevan.smarthomelearn.module.login;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eldevan.smarthomelearn.R;

public class LoginByAccountFragment_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value marks the bindings as already released.
   */
  private LoginByAccountFragment target;

  /**
   * These are kept only so unbind can remove their listeners. closeImgBtn, changeToLoginByPhone
   * and the two agreement views have no field in the fragment, so these are the only references to
   * them.
   */
  private View showPasswordClick;
  private View clearPasswordClick;
  private View commitClick;
  private View anotherAccountTypeClick;
  private View tvLoginCheckClick;
  private View clearAccountClick;
  private View closeClick;
  private View changeToLoginByPhoneClick;
  private View userAgreementClick;
  private View privacyAgreementClick;

  public LoginByAccountFragment_ViewBinding(final LoginByAccountFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException naming the field when the id is missing
    // from the layout. A layout without this view therefore fails at bind time rather than later
    // with a null.
    target.accountE = Utils.findRequiredViewAsType(source, R.id.account_E, "field 'accountE'", EditText.class);
    target.passwordE = Utils.findRequiredViewAsType(source, R.id.password_E, "field 'passwordE'", EditText.class);
    target.commitBgImg = Utils.findRequiredViewAsType(source, R.id.commit_bg_Img, "field 'commitBgImg'", ImageView.class);
    View view;
    // A view that is both a field and a click target is found once, cast to the field's type and
    // then given a listener. Its description names both uses, so an error for a missing view
    // reports both.
    view = Utils.findRequiredView(source, R.id.showPassword_ImgBtn, "field 'showPasswordImgBtn' and method 'onViewClicked'");
    target.showPasswordImgBtn = Utils.castView(view, R.id.showPassword_ImgBtn, "field 'showPasswordImgBtn'", ImageButton.class);
    showPasswordClick = view;
    // DebouncingOnClickListener ignores a click that comes right after another one, so a quick
    // double tap on commit does not start two login requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.clearPassword_ImgBtn, "field 'clearPasswordImgBtn' and method 'onViewClicked'");
    target.clearPasswordImgBtn = Utils.castView(view, R.id.clearPassword_ImgBtn, "field 'clearPasswordImgBtn'", ImageButton.class);
    clearPasswordClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.commit_ImgBtn, "field 'commitImgBtn' and method 'onViewClicked'");
    target.commitImgBtn = Utils.castView(view, R.id.commit_ImgBtn, "field 'commitImgBtn'", ImageButton.class);
    commitClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.anotherAccountType_Btn, "field 'anotherAccountTypeBtn' and method 'onViewClicked'");
    target.anotherAccountTypeBtn = Utils.castView(view, R.id.anotherAccountType_Btn, "field 'anotherAccountTypeBtn'", Button.class);
    anotherAccountTypeClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The checkbox is bound without a listener; onViewClicked only reads it or toggles it through
    // the label.
    target.login_check = Utils.findRequiredViewAsType(source, R.id.login_check, "field 'login_check'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.tvLoginCheck, "field 'tvLoginCheck' and method 'onViewClicked'");
    target.tvLoginCheck = Utils.castView(view, R.id.tvLoginCheck, "field 'tvLoginCheck'", TextView.class);
    tvLoginCheckClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.clearAccout_ImgBtn, "field 'clearAccout_ImgBtn' and method 'onViewClicked'");
    target.clearAccout_ImgBtn = Utils.castView(view, R.id.clearAccout_ImgBtn, "field 'clearAccout_ImgBtn'", ImageButton.class);
    clearAccountClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These four ids are click targets only, with no fragment field, so the description names just
    // the method.
    view = Utils.findRequiredView(source, R.id.closeImgBtn, "method 'onViewClicked'");
    closeClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.changeToLoginByPhone, "method 'onViewClicked'");
    changeToLoginByPhoneClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_agreement, "method 'onViewClicked'");
    userAgreementClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.privacy_agreement, "method 'onViewClicked'");
    privacyAgreementClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Copying target and clearing it first makes a second unbind throw instead of nulling
    // everything twice.
    LoginByAccountFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the view fields stops the fragment from holding the old view hierarchy after
    // unbinding.
    target.accountE = null;
    target.passwordE = null;
    target.commitBgImg = null;
    target.showPasswordImgBtn = null;
    target.clearPasswordImgBtn = null;
    target.commitImgBtn = null;
    target.anotherAccountTypeBtn = null;
    target.login_check = null;
    target.tvLoginCheck = null;
    target.clearAccout_ImgBtn = null;

    // Removing each listener detaches the anonymous listeners, which capture target, from views
    // that may outlive the binding.
    showPasswordClick.setOnClickListener(null);
    showPasswordClick = null;
    clearPasswordClick.setOnClickListener(null);
    clearPasswordClick = null;
    commitClick.setOnClickListener(null);
    commitClick = null;
    anotherAccountTypeClick.setOnClickListener(null);
    anotherAccountTypeClick = null;
    tvLoginCheckClick.setOnClickListener(null);
    tvLoginCheckClick = null;
    clearAccountClick.setOnClickListener(null);
    clearAccountClick = null;
    closeClick.setOnClickListener(null);
    closeClick = null;
    changeToLoginByPhoneClick.setOnClickListener(null);
    changeToLoginByPhoneClick = null;
    userAgreementClick.setOnClickListener(null);
    userAgreementClick = null;
    privacyAgreementClick.setOnClickListener(null);
    privacyAgreementClick = null;
  }
}

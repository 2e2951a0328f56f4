/*
 * Drives the account-and-password login screen. One TextWatcher keeps the clear buttons and the
 * commit image in step with what is typed, and onViewClicked handles every bound tap. A commit tap
 * re-checks the fields and the agreement checkbox, then passes the credentials to
 * LoginByAccountPresenter.loginByHaierAccount and shows progress. The presenter answers through
 * onLoginSuccess or onLoginFailed, and each of these hides that progress. The agreement links open
 * in WebViewActivity, with URLs looked up in the application's h5s map.
 */
package com.eldevan.smarthomelearn.module.login;

import android.content.Intent;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.eldevan.smarthomelearn.LimeApplication;
import com.eldevan.smarthomelearn.R;
import com.eldevan.smarthomelearn.aliplayercomm.utils.NetUtils;
import com.eldevan.smarthomelearn.constants.PlayConst;
import com.eldevan.smarthomelearn.constants.UrlUtils;
import com.eldevan.smarthomelearn.constants.User;
import com.eldevan.smarthomelearn.event.LoginSuccessEvent;
import com.eldevan.smarthomelearn.module.base.BaseFragment;
import com.eldevan.smarthomelearn.module.base.WebViewActivity;
import com.eldevan.smarthomelearn.module.main.MainActivity;
import com.eldevan.smarthomelearn.utils.GioUtil;
import com.eldevan.smarthomelearn.utils.Logg;
import com.eldevan.smarthomelearn.utils.Toastt;
import com.eldevan.smarthomelearn.utils.lemon.UiUtils;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.mpaas.mas.adapter.api.MPLogger;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class LoginByAccountFragment extends BaseFragment<LoginByAccountPresenter> {

    @BindView(R.id.account_E)
    EditText accountE;
    @BindView(R.id.password_E)
    EditText passwordE;
    @BindView(R.id.commit_bg_Img)
    ImageView commitBgImg;
    @BindView(R.id.showPassword_ImgBtn)
    ImageButton showPasswordImgBtn;
    @BindView(R.id.clearPassword_ImgBtn)
    ImageButton clearPasswordImgBtn;
    @BindView(R.id.commit_ImgBtn)
    ImageButton commitImgBtn;
    @BindView(R.id.anotherAccountType_Btn)
    Button anotherAccountTypeBtn;
    @BindView(R.id.login_check)
    CheckBox login_check;
    @BindView(R.id.tvLoginCheck)
    TextView tvLoginCheck;
    @BindView(R.id.clearAccout_ImgBtn)
    ImageButton clearAccout_ImgBtn;
    Unbinder unbinder;

    @Override
    protected LoginByAccountPresenter registPresenter() {
        return new LoginByAccountPresenter(this);
    }

    /**
     * The same watcher is attached to both fields, so a change to either one re-evaluates both;
     * both fields are read fresh because s holds only the field that changed.
     */
    TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            String account = accountE.getText().toString();
            String password = passwordE.getText().toString();
            if (TextUtils.isEmpty(password)) {
                clearPasswordImgBtn.setVisibility(View.GONE);
            } else {
                clearPasswordImgBtn.setVisibility(View.VISIBLE);
            }
            if (TextUtils.isEmpty(account)) {
                clearAccout_ImgBtn.setVisibility(View.GONE);
            } else {
                clearAccout_ImgBtn.setVisibility(View.VISIBLE);
            }
            // Commit looks active only when both fields are filled and the password has at least 6
            // characters. For example, account "a" with password "12345" (5 characters) takes this
            // branch. The button stays enabled here too, so a tap still reaches onViewClicked,
            // which repeats these checks and shows a toast.
            if (TextUtils.isEmpty(account) || TextUtils.isEmpty(password) || password.length() < 6) {
                commitImgBtn.setImageResource(R.mipmap.login_commit_unenable);
                commitImgBtn.setEnabled(true);
                commitBgImg.setVisibility(View.GONE);
                return;
            }

            commitImgBtn.setImageResource(R.mipmap.login_commit_enable);
            commitImgBtn.setEnabled(true);
            commitBgImg.setVisibility(View.VISIBLE);
        }
    };


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_login_by_account;
    }

    @Override
    protected void init() {
        Logg.e("333333"+this);
        accountE.addTextChangedListener(textWatcher);
        passwordE.addTextChangedListener(textWatcher);
        commitImgBtn.setEnabled(true);
    }

    @Override
    public void onHandleMessage(Message msg) {

    }


    /**
     * One handler serves all ten ids listed here, and each must have a matching listener in
     * LoginByAccountFragment_ViewBinding, which forwards the tapped view to this method.
     */
    @OnClick({R.id.showPassword_ImgBtn, R.id.clearPassword_ImgBtn, R.id.commit_ImgBtn, R.id.anotherAccountType_Btn,R.id.tvLoginCheck, R.id.clearAccout_ImgBtn,R.id.closeImgBtn,R.id.changeToLoginByPhone,R.id.user_agreement,R.id.privacy_agreement})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.clearAccout_ImgBtn:
                accountE.setText("");
                break;

            // Tapping the label toggles the checkbox, so the agreement can be accepted from its
            // text as well as from the box.
            case R.id.tvLoginCheck:
                if (login_check.isChecked()) {
                    login_check.setChecked(false);

                } else {
                    login_check.setChecked(true);
                }
                break;


            case R.id.user_agreement:
                jump("userAgreement");
                break;

            case R.id.privacy_agreement:
                jump("privacyAgreement");
                break;

            // This id and anotherAccountType_Btn both switch to phone login; the cast requires the
            // host activity to be a LoginActivity.
            case R.id.changeToLoginByPhone:
                ((LoginActivity) getActivity()).changeToPhone();
                break;

            // Closing finishes the host, starts MainActivity and posts the plain String "home" on
            // the default EventBus.
            case R.id.closeImgBtn:
                getActivity().finish();
                Intent intent=new Intent(getActivity(), MainActivity.class);
                getActivity().startActivity(intent);
                EventBus.getDefault().post("home");
                break;

            case R.id.clearPassword_ImgBtn:
                passwordE.setText("");
                break;

            case R.id.anotherAccountType_Btn:
                ((LoginActivity) getActivity()).changeToPhone();
                break;

            case R.id.showPassword_ImgBtn:
                // The cursor offset is saved before the transformation method is swapped and
                // restored afterwards, so showing or hiding the password leaves the cursor where
                // it was.
                int index = passwordE.getSelectionStart();//获取光标所在位置
                if (passwordE.getTransformationMethod() instanceof PasswordTransformationMethod) {
                    passwordE.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    showPasswordImgBtn.setImageResource(R.mipmap.login_eye_open);
                } else {
                    passwordE.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    showPasswordImgBtn.setImageResource(R.mipmap.login_eye_close);
                }
                passwordE.setSelection(index);
                break;

            case R.id.commit_ImgBtn:
                // The checks run in order: empty account or password, then a password shorter than
                // 6 characters, then the agreement checkbox. The first check that fails shows a
                // centred short toast, and no request is sent.
                UiUtils.hideKeyboard(commitImgBtn);

                String account = accountE.getText().toString();
                String password = passwordE.getText().toString();
                if (TextUtils.isEmpty(account) || TextUtils.isEmpty(password)) {
                    Toast toast=Toast.makeText(requireActivity(), "请输入账号或密码", Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                    VdsAgent.showToast(toast);
                    return;
                }
                if (password.length() < 6) {
                    Toast toast=Toast.makeText(requireActivity(), "密码至少6位", Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                    VdsAgent.showToast(toast);
                    return;
                }
                // The request starts only with the agreement checked; the progress shown here
                // stays until the presenter calls onLoginSuccess or onLoginFailed.
                if(login_check.isChecked()){
                    presenter.loginByHaierAccount(accountE.getText().toString(),passwordE.getText().toString());
                    showProgress();
                }else{
                    Toast toast=Toast.makeText(requireActivity(), "需要你先同意下方用户协议", Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                    VdsAgent.showToast(toast);
                }
                break;
        }
    }

    /**
     * Runs after the presenter has stored the response through User.updateLoginData, so getUserId
     * already returns the new user's id for the login report and the analytics calls.
     */
    public void onLoginSuccess() {
        MPLogger.reportUserLogin("" + User.getInstance().getUserId());
        hideProgress();
        GioUtil.setUserId(""+ User.getInstance().getUserId());
        GioUtil.setPeopleVariables();
        GioUtil.track("elearn_login_event", GioUtil.getCommJson());

        // Other subscribers learn of the login through LoginSuccessEvent before the host is left
        // through goback and finish.
        EventBus.getDefault().post(new LoginSuccessEvent());
        ((LoginActivity) getActivity()).goback();
        getActivity().finish();
        PlayConst.clearSeek();
        LimeApplication.getInstance().setStartTime();
    }

    /**
     * No network overrides whatever message the presenter passed. Otherwise a null or empty
     * message, which is what follows an RpcException, falls back to a generic login-failed text.
     */
    public void onLoginFailed(String errorMessage) {
        hideProgress();
        if (!NetUtils.isNetworkConnected(LimeApplication.getInstance())) {
            errorMessage = "当前无网络连接";
        } else {
            if (TextUtils.isEmpty(errorMessage)) {
                errorMessage = "登录失败";
            }
        }
        Toastt.shortToast(getContext(), errorMessage);
    }


    /**
     * Does nothing when no URL is known for the key. Otherwise it opens the page in
     * WebViewActivity, with the token added by UrlUtils.addToken and the toolbar left visible.
     */
    private void jump(String key) {
        String url = getUrl(key);
        if (TextUtils.isEmpty(url))
            return;
        Intent intent = new Intent(requireContext(), WebViewActivity.class);
        intent.putExtra("url", UrlUtils.addToken(url));
        intent.putExtra("hideTestLL", true);
        intent.putExtra("hideToolbar", false);
        startActivity(intent);
    }

    /**
     * When h5s is null, this calls getH5s(), but h still holds the null it read, so this call
     * returns null and the link does nothing. Once h5s is non-null the key is looked up directly,
     * and an unknown key also returns null.
     */
    private String getUrl(String key) {
        Map<String, String> h = LimeApplication.getInstance().h5s;
        if (LimeApplication.getInstance().h5s != null)
            h = LimeApplication.getInstance().h5s;
        else
            LimeApplication.getInstance().getH5s();
        if (h == null)
            return null;
        return h.get(key);
    }

}

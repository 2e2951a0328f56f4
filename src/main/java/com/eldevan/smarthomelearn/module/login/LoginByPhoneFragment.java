/*
 * Phone-and-verification-code login screen. The presenter sends code requests and login calls,
 * then reports back through getPhoneCodeSuccess, getPhoneCodeFaile, onLoginSuccess or
 * onLoginFailed. A shared TextWatcher on both inputs recolours the code button, shows or hides the
 * clear button and swaps the submit image as the user types. A 60-second CountDownTimer starts
 * only after the server accepts a code request. While it runs, its countDownLoading flag blocks
 * further requests and keeps the code button dimmed. Login needs the agreement checkbox ticked and
 * an 11-character number starting with "1".
 */
package com.eldevan.smarthomelearn.module.login;

import android.content.Intent;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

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
import com.eldevan.smarthomelearn.utils.lemon.UiUtils;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.mpaas.mas.adapter.api.MPLogger;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class LoginByPhoneFragment extends BaseFragment<LoginByPhonePresenter> {
    @BindView(R.id.phone_E)
    EditText phoneE;
    @BindView(R.id.commit_bg_Img)
    ImageView commitBgImg;
    @BindView(R.id.commit_ImgBtn)
    ImageButton commitImgBtn;     // 选中背景为：login_commit_enable
    @BindView(R.id.login_check)
    CheckBox login_check;
    @BindView(R.id.code_E)
    EditText codeE;
    @BindView(R.id.btnQueryCode)
    TextView btnQueryCode;
    @BindView(R.id.clearPhone_ImgBtn)
    ImageButton clearPhone_ImgBtn;



    // 倒计时
    private CountDownTimer countDownTimer = new CountDownTimer(60 * 1000, 1000) {
        // Called about once a second while counting. The label shows whole seconds by integer
        // division, so 59,400 ms left gives "重新获取59s". The flag is set here, not in
        // getPhoneCodeSuccess, so it turns true with the first tick that follows start().
        @Override
        public void onTick(long millisUntilFinished) {
            countDownLoading = true;
            btnQueryCode.setText("重新获取" + millisUntilFinished / 1000 + "s");
            // #99ffffff is white with partial alpha, the same dimmed colour the TextWatcher uses
            // for an unusable code button.
            btnQueryCode.setTextColor(Color.parseColor("#99ffffff"));
        }

        // Clearing the flag lets the code button send requests again after the 60 s, and
        // full-white text marks it usable.
        @Override
        public void onFinish() {
            countDownLoading = false;
            btnQueryCode.setText("获取验证码");
            btnQueryCode.setTextColor(Color.parseColor("#ffffff"));
        }
    };



    /**
     * Set on each tick and cleared by onFinish or onDestroyView. It is read by the code-button
     * click and by the TextWatcher's colour choice.
     */
    private boolean countDownLoading;

    @Override
    protected LoginByPhonePresenter registPresenter() {
        return new LoginByPhonePresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_login_by_phone;
    }


    @Override
    protected void init() {
        // Both inputs share one watcher because every button state depends on the two fields
        // together.
        phoneE.addTextChangedListener(textWatcher);
        codeE.addTextChangedListener(textWatcher);
        // The submit button stays enabled at all times; the click handler validates the input and
        // answers with toasts instead.
        commitImgBtn.setEnabled(true);
    }

    @Override
    public void onHandleMessage(Message msg) {

    }

    /**
     * Single click entry point for every bound view. The binding class forwards each click here,
     * and the switch picks the action by view id.
     */
    @OnClick({R.id.closeImgBtn, R.id.anotherAccountType_Btn, R.id.user_agreement, R.id.privacy_agreement, R.id.btnQueryCode, R.id.commit_ImgBtn, R.id.tvLoginCheck, R.id.clearPhone_ImgBtn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.closeImgBtn:
                // 关闭页面
                getActivity().finish();
                // After finishing the login activity, the main screen is started and the plain
                // String "home" is posted on the default EventBus.
                Intent intent = new Intent(getActivity(), MainActivity.class);
                getActivity().startActivity(intent);
                EventBus.getDefault().post("home");
                break;
            // The cast assumes the host activity is LoginActivity; any other host would throw
            // ClassCastException here.
            case R.id.anotherAccountType_Btn:
                // 切换到账号密码登录
                ((LoginActivity) getActivity()).changeToAccount();
                break;
            case R.id.user_agreement:
                jump("userAgreement");
                break;
            case R.id.privacy_agreement:
                jump("privacyAgreement");
                break;
            case R.id.btnQueryCode:
                // Taps during the countdown are ignored, so no second code request goes out within
                // the 60 s.
                if (countDownLoading) {
                    return;
                }
                // Same phone rule as at login: exactly 11 characters starting with "1". For
                // example, "10000000000" passes, while a 10-character entry does nothing and shows
                // no message. The countdown starts only once the presenter reports success.
                if (!TextUtils.isEmpty(phoneE.getText().toString()) && phoneE.getText().toString().length() == 11 && phoneE.getText().toString().startsWith("1")) {
                    presenter.getPhoneCode(phoneE.getText().toString());
                }
                break;
            case R.id.commit_ImgBtn:
                UiUtils.hideKeyboard(commitImgBtn);

                String phone = phoneE.getText().toString();
                String code = codeE.getText().toString();
                // Checks run in this order: empty phone, empty code, agreement box, then phone
                // format. The first failure shows one centred toast and stops.
                if (TextUtils.isEmpty(phone)) {
                    Toast toast = Toast.makeText(requireActivity(), null, Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.setText("请输入手机号");
                    toast.show();
                    VdsAgent.showToast(toast);
                    return;
                }
                if (TextUtils.isEmpty(code)) {
                    Toast toast = Toast.makeText(requireActivity(), null, Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.setText("请输入验证码");
                    toast.show();
                    VdsAgent.showToast(toast);
                    return;
                }
                if (login_check.isChecked()){
                    if (phoneE.getText().toString().length() == 11 && phoneE.getText().toString().startsWith("1")){
                        // showProgress is matched by hideProgress in onLoginSuccess or
                        // onLoginFailed. The presenter answers every login request with exactly
                        // one of them, including when it throws.
                        presenter.loginByPhone(phoneE.getText().toString(), codeE.getText().toString());
                        showProgress();
                    }else{
                        Toast toast = Toast.makeText(requireActivity(), null, Toast.LENGTH_SHORT);
                        toast.setGravity(Gravity.CENTER, 0, 0);
                        toast.setText("请输入正确的手机号");
                        toast.show();
                        VdsAgent.showToast(toast);
                    }
                }else{
                    Toast toast = Toast.makeText(requireActivity(), null, Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.setText("需要你先同意下方用户协议");
                    toast.show();
                    VdsAgent.showToast(toast);
                }



                break;

            case R.id.tvLoginCheck:
                // Tapping the text label flips the checkbox just as tapping the box would.
                if (login_check.isChecked()){
                    login_check.setChecked(false);
                }else{
                    login_check.setChecked(true);
                }
                break;
            case R.id.clearPhone_ImgBtn:
                // Setting empty text fires the TextWatcher, which then hides this clear button.
                phoneE.setText("");
                break;
            default:
                break;
        }
    }

    /**
     * 登录成功
     */
    public void onLoginSuccess() {
        // The user id is read after the presenter stored the new login data with updateLoginData,
        // so it belongs to this session.
        MPLogger.reportUserLogin(User.getInstance().getUserId()+"");
        hideProgress();
        GioUtil.setUserId(User.getInstance().getUserId()+"");
        GioUtil.setPeopleVariables();
        GioUtil.track("elearn_login_event", GioUtil.getCommJson());
        EventBus.getDefault().post(new LoginSuccessEvent());
        ((LoginActivity) getActivity()).goback();
        // The host's goback() runs before the activity is finished; the playback seek state and
        // the application start time are reset afterwards.
        getActivity().finish();
        PlayConst.clearSeek();
        LimeApplication.getInstance().setStartTime();
    }

    /**
     * 登录失败
     */
    public void onLoginFailed(String msg) {
        hideProgress();
        // No network connection overrides any server message, and otherwise an empty message falls
        // back to a generic text. For example, offline with "timeout" shows "当前无网络连接".
        if(!NetUtils.isNetworkConnected(LimeApplication.getInstance())){
            msg = "当前无网络连接";
        }else if(TextUtils.isEmpty(msg)){
            msg = "登录失败";
        }
        Toast toast = Toast.makeText(requireActivity(), null, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setText(msg);
        toast.show();
        VdsAgent.showToast(toast);
    }

    /**
     * Opens an agreement page by key in WebViewActivity. UrlUtils.addToken appends the token, the
     * toolbar is shown and the test section hidden.
     */
    private void jump(String url){
        String path = getUrl(url);
        // Before the page list is loaded, getUrl returns null, so the first tap opens nothing; a
        // later tap can work once loading has finished.
        if (TextUtils.isEmpty(path)) {
            return;
        }
        Intent intent = new Intent(requireContext(), WebViewActivity.class);
        intent.putExtra("url", UrlUtils.addToken(path));
        intent.putExtra("hideTestLL",true);
        intent.putExtra("hideToolbar",false);
        startActivity(intent);
    }

    private String getUrl(String type) {
        // A key missing from a loaded map also yields null, which jump treats the same as not
        // loaded.
        Map<String, String> h5s = LimeApplication.getInstance().h5s;
        if (h5s != null) {
            return h5s.get(type);
        }
        // 尚未加载时触发加载，本次返回空
        LimeApplication.getInstance().getH5s();
        return null;
    }

    /**
     * Recomputes all three button states from both fields after each edit, so the order in which
     * fields are filled makes no difference.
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
            // Both fields are read instead of s, because s is only the field that just changed.
            String phone = phoneE.getText().toString();
            String yanzhengma = codeE.getText().toString();
            if (!TextUtils.isEmpty(phone)){
                clearPhone_ImgBtn.setVisibility(View.VISIBLE);
            }else{
                clearPhone_ImgBtn.setVisibility(View.GONE);
            }

            // The code button turns bright only for a valid number with no countdown running;
            // otherwise it stays dimmed.
            if (!TextUtils.isEmpty(phone) && phone.length() == 11 && phone.startsWith("1") && !countDownLoading) {
                btnQueryCode.setTextColor(Color.parseColor("#ffffff"));
            }else{
                btnQueryCode.setTextColor(Color.parseColor("#99ffffff"));
            }
            // With both fields filled and a valid number, the enabled artwork and the background
            // image show; otherwise the unenabled artwork shows and the background is hidden. Both
            // branches leave the button enabled.
            if (!TextUtils.isEmpty(phone) && !TextUtils.isEmpty(yanzhengma) && phone.length() == 11 && phone.startsWith("1")) {
                commitImgBtn.setImageResource(R.mipmap.login_commit_enable);
                commitImgBtn.setEnabled(true);
                commitBgImg.setVisibility(View.VISIBLE);
            }else{
                commitImgBtn.setImageResource(R.mipmap.login_commit_unenable);
                commitImgBtn.setEnabled(true);
                commitBgImg.setVisibility(View.GONE);
            }

        }
    };


    /**
     * Called by the presenter when the code request returns retCode "000000".
     */
    public void getPhoneCodeSuccess() {
        countDownTimer.start(); //开始倒计时
    }
    /**
     * msg is the server's retInfo, or "请求失败" when the response was null or the request threw.
     */
    public void  getPhoneCodeFaile(String msg){
        Toast toast = Toast.makeText(requireActivity(), null, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setText(msg);
        toast.show();
        VdsAgent.showToast(toast);
    }




    @Override
    public void onDestroyView() {
        // Cancelling stops later ticks from writing to btnQueryCode after the view is torn down.
        // Because onFinish then never runs, the flag is reset here so a recreated view can request
        // a code again.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownLoading = false;
        }
        super.onDestroyView();
    }

}

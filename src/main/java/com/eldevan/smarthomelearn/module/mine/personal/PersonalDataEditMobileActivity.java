/*
 * Screen for changing the phone number. It shows the current number from the "edit_phone" extra
 * and lets the user type a new one and request a verification code. The right action-bar text
 * returns the typed number under the same "edit_phone" key with RESULT_OK. The code button starts
 * its countdown only after CommonUtils.isMobileNO accepts the typed number.
 */
package com.eldevan.smarthomelearn.module.mine.personal;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.eldevan.smarthomelearn.R;
import com.eldevan.smarthomelearn.module.mine.personal.view.AuthCodeTextView;
import com.eldevan.smarthomelearn.module.mine.personal.view.LimeCustomActionBar;
import com.eldevan.smarthomelearn.module.mine.personal.view.LimeImageButtonView;
import com.eldevan.smarthomelearn.utils.CommonUtils;

public class PersonalDataEditMobileActivity extends BaseActivity implements View.OnClickListener {
    private LimeCustomActionBar mLimeCustomActionBar;
    private TextView mCurrentPhoneDisplayTv;
    private EditText mPhoneInputEt;
    private EditText mAuthCodeEt;
    private AuthCodeTextView mGetCodeTv;
    private View mLineNumber;
    private View mLineCode;
    private LimeImageButtonView mPhoneClearIv;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_personal_data_edit_mobile;
    }

    @Override
    protected void initView() {
        mLimeCustomActionBar = findViewById(R.id.simple_action_bar);
        // Finishing without setResult gives the caller RESULT_CANCELED, so the old number is kept.
        mLimeCustomActionBar.setLeftTextClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mLimeCustomActionBar.setRightTextClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                // Whatever text is typed is returned, including an empty string.
                intent.putExtra("edit_phone", mPhoneInputEt.getText().toString());
                setResult(Activity.RESULT_OK, intent);
                finish();
            }
        });
        mCurrentPhoneDisplayTv = findViewById(R.id.edit_mobile_content_tv);
        mPhoneInputEt = findViewById(R.id.edit_mobile_phone_input_et);
        mLineNumber = findViewById(R.id.input_phone_number_line);
        mLineCode = findViewById(R.id.edit_mobile_code_input_line);
        // The underline turns blue while the field has focus and grey when it loses it; the code
        // field below repeats this with its own line.
        mPhoneInputEt.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                mLineNumber.setBackgroundColor(Color.parseColor(hasFocus ? "#2B85EF" : "#CCCCCC"));
            }
        });
        mPhoneClearIv = findViewById(R.id.edit_mobile_clear_phone_iv);
        mPhoneClearIv.setOnClickListener(this);
        mAuthCodeEt = findViewById(R.id.edit_mobile_code_input_et);
        mAuthCodeEt.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                mLineCode.setBackgroundColor(Color.parseColor(hasFocus ? "#2B85EF" : "#CCCCCC"));
            }
        });
        mGetCodeTv = findViewById(R.id.edit_mobile_get_code_tv);
        mGetCodeTv.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        String phone = intent.getStringExtra("edit_phone");
        mCurrentPhoneDisplayTv.setText(phone);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.edit_mobile_clear_phone_iv:
                // Clears only the new-number input; the current number shown above is unchanged.
                mPhoneInputEt.setText("");
                break;
            case R.id.edit_mobile_get_code_tv:
                if (CommonUtils.isMobileNO(mPhoneInputEt.getText().toString())) {
                    // startCountDown receives 30 only when isMobileNO accepts the number;
                    // otherwise a message is shown and no countdown begins.
                    mGetCodeTv.startCountDown(30);
                } else {
                    showMsg("手机号不合法");
                }
                break;
        }
    }
}

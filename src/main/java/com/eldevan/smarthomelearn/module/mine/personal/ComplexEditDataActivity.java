/*
 * Full-screen text editor whose mode comes from the "edit_type" extra, which picks the title, hint
 * and prefilled text. Through BaseActivity, initView runs before initData, so the action bar
 * listeners and the length counter exist before the extras fill the field. Tapping the right
 * action returns the text with RESULT_OK; the left action finishes without setting a result, so
 * the caller sees RESULT_CANCELED.
 */
package com.eldevan.smarthomelearn.module.mine.personal;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.eldevan.smarthomelearn.R;
import com.eldevan.smarthomelearn.module.mine.personal.view.LimeCustomActionBar;

public class ComplexEditDataActivity extends BaseActivity {

    private EditText mComplexInputEdit;
    private TextView mComplexCurrentTv;
    private LimeCustomActionBar mTitleBar;


    @Override
    protected void initView() {
        mTitleBar = (LimeCustomActionBar) findViewById(R.id.complex_action_bar);
        mTitleBar.setLeftTextClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        mTitleBar.setRightTextClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                // The typed text is returned under the same key the caller used to choose the
                // mode.
                intent.putExtra("edit_type", mComplexInputEdit.getText().toString());
                setResult(RESULT_OK, intent);
                finish();
            }
        });

        mComplexInputEdit = (EditText) findViewById(R.id.complex_input_text);
        mComplexCurrentTv = (TextView) findViewById(R.id.complex_current_text_tv);
        mComplexInputEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String text = mComplexInputEdit.getText().toString();
                // Empty text shows 0/1000.
                if (TextUtils.isEmpty(text)) {
                    mComplexCurrentTv.setText("0/1000");
                } else {
                    // Shows the character count against 1000; for example "hello" shows 5/1000.
                    mComplexCurrentTv.setText(text.length() + "/1000");
                }

            }
        });
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        String edit_cause = intent.getStringExtra("edit_type");
        // Types not listed keep the layout's own title and hint and get no prefilled text.
        switch (edit_cause) {

            case "edit_others_describe":
                mTitleBar.setTitle("描述");
                mComplexInputEdit.setHint("可添加荣誉、论文、专利、比赛等。");
                // For this type the counter is hidden, and the prefill is read from the
                // "edit_skill_certificate" extra.
                mComplexCurrentTv.setVisibility(View.GONE);
                mComplexInputEdit.setText(intent.getStringExtra("edit_skill_certificate"));
                break;
            case "edit_project_through":
                mTitleBar.setTitle("主要职业经历");
                // setText also fires afterTextChanged, so the counter shows the prefilled length
                // at once.
                mComplexInputEdit.setText(intent.getStringExtra("edit_project_through"));
                break;
            case "edit_project_introduction":
                mTitleBar.setTitle("项目介绍");
                mComplexInputEdit.setHint("请填写项目描述");
                mComplexInputEdit.setText(intent.getStringExtra("edit_project_introduction"));
                break;

        }
        // Puts the cursor after the last character of any prefilled text.
        mComplexInputEdit.setSelection(mComplexInputEdit.getText().toString().length());

    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_complex_edit_data;
    }
}

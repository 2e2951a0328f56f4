/*
 * Screen that shows the activity_qr_code layout and, when back is pressed, returns result code 1
 * with an "areaPhone" extra to its caller.
 */
package com.eldevan.smarthomelearn.module.main;

import android.content.Intent;
import android.os.Bundle;

import com.eldevan.smarthomelearn.R;
import com.eldevan.smarthomelearn.module.mine.personal.BaseActivity;

public class QrCodeActivity extends BaseActivity {

    @Override
    protected int getContentViewId() {
        return R.layout.activity_qr_code;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {

    }

    @Override
    public void onBackPressed() {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putString("areaPhone","areaPhone");
        intent.putExtras(bundle);

        // The result is set before finish() so that the caller receives it.
        this.setResult(1, intent);
        finish();
        super.onBackPressed();
    }
}

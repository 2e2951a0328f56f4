/*
 * Shows the static about-us layout under a toolbar titled "关于我们". The data and message hooks add
 * nothing here.
 */
package com.eldevan.smarthomelearn.module.mine.personal;

import android.os.Message;

import com.eldevan.smarthomelearn.R;

public class PersonAboutUsActivity extends BaseToolBarActivity {


    @Override
    protected int getContentViewId() {
        return R.layout.activity_us;
    }

    @Override
    protected boolean isOpenToolbar() {
        return true;
    }

    @Override
    protected void initView() {
        setToolBarTitle("关于我们",true);
    }

    /**
     * Loads nothing; the page content comes entirely from the layout.
     */
    @Override
    protected void initData() {

    }


    /**
     * Message handling is left to the base class.
     */
    @Override
    protected void onHandleMessage(Message msg) {
        super.onHandleMessage(msg);

    }
}

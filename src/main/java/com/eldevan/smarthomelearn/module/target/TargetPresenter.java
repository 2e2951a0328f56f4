/*
 * Presenter attached to TargetActivity. It handles no messages and does nothing when its view is
 * destroyed.
 */
package com.eldevan.smarthomelearn.module.target;

import android.os.Message;

import com.eldevan.smarthomelearn.module.base.BasePresenter;

public class TargetPresenter extends BasePresenter<TargetActivity> {
    public TargetPresenter(TargetActivity view) {
        super(view);
    }

    @Override
    public void onHandleMessage(Message msg) {

    }

    @Override
    protected void onViewDestroy() {

    }
}

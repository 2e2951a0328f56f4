/*
 * Presenter for TargetClockFragment that adds no behaviour of its own: the fragment reaches stored
 * settings through the inherited shared field, and both hooks here are empty.
 */
package com.eldevan.smarthomelearn.module.target;

import android.os.Message;

import com.eldevan.smarthomelearn.module.base.BasePresenter;

public class TargetClockPresenter extends BasePresenter<TargetClockFragment> {

    public TargetClockPresenter(TargetClockFragment fragment) {
        super(fragment);
    }

    @Override
    protected void onViewDestroy() {

    }

    @Override
    public void onHandleMessage(Message msg) {

    }
}

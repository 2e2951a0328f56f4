/*
 * Presenter for MessageHelperActivity that only hands the activity to BasePresenter; it handles no
 * messages and does nothing when the view is destroyed.
 */
package com.eldevan.smarthomelearn.module.main;

import android.os.Message;

import com.eldevan.smarthomelearn.module.base.BasePresenter;

public class MessageHelperPresenter extends BasePresenter<MessageHelperActivity> {

    public MessageHelperPresenter(MessageHelperActivity activity) {
        super(activity);
    }

    @Override
    public void onHandleMessage(Message msg) {

    }

    @Override
    protected void onViewDestroy() {

    }
}

/*
 * Presenter type for FindFragment; both of its hooks are empty, and FindFragment's
 * registPresenter() creates none.
 */
package com.eldevan.smarthomelearn.module.find;

import android.os.Message;

import com.eldevan.smarthomelearn.module.base.BasePresenter;

public class FindPresenter extends BasePresenter<FindFragment> {
    public FindPresenter(FindFragment view) {
        super(view);
    }

    @Override
    protected void onViewDestroy() {

    }

    @Override
    public void onHandleMessage(Message msg) {

    }
}

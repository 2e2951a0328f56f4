/*
 * Presenter for MapTaskFragment that only passes the view to BasePresenter; the message and
 * view-destroy hooks are empty.
 */
package com.eldevan.smarthomelearn.module.map;

import android.os.Message;

import com.eldevan.smarthomelearn.module.base.BasePresenter;

public class MapTaskPresenter extends BasePresenter<MapTaskFragment> {
    public MapTaskPresenter(MapTaskFragment view) {
        super(view);
    }

    @Override
    public void onHandleMessage(Message msg) {

    }

    @Override
    protected void onViewDestroy() {

    }
}

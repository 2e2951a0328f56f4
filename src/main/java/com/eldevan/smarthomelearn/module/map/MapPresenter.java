/*
 * Presenter for MapFragment that passes the view to BasePresenter; its message handler and
 * view-destroy hook do nothing.
 */
package com.eldevan.smarthomelearn.module.map;

import android.os.Message;

import com.eldevan.smarthomelearn.module.base.BasePresenter;

public class MapPresenter extends BasePresenter<MapFragment> {
    public MapPresenter(MapFragment view) {
        super(view);
    }

    @Override
    public void onHandleMessage(Message msg) {

    }

    @Override
    protected void onViewDestroy() {

    }
}

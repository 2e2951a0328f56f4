/*
 * Presenter for VideoListActivity that only passes the view to BasePresenter. It handles no
 * messages and does no cleanup when the view is destroyed.
 */
package com.eldevan.smarthomelearn.module.find;

import android.os.Message;

import com.eldevan.smarthomelearn.module.base.BasePresenter;

public class VideoListPresenter extends BasePresenter<VideoListActivity> {
    public VideoListPresenter(VideoListActivity view) {
        super(view);
    }

    @Override
    public void onHandleMessage(Message msg) {

    }

    @Override
    protected void onViewDestroy() {

    }

}

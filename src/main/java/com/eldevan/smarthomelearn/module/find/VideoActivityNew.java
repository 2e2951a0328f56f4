/*
 * A screen that binds a RecyclerView and gives it a vertical linear layout manager. The presenter
 * comes from registPresenter and the layout from getLayoutId.
 */
package com.eldevan.smarthomelearn.module.find;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.eldevan.smarthomelearn.R;
import com.eldevan.smarthomelearn.module.base.BaseActivity;

/**
 * Newer full-screen video screen: a vertical list of videos. Nothing in the app starts it yet, and
 * no code gives its list an adapter.
 */
public class VideoActivityNew extends BaseActivity<VideoPresenterNew> {
    /**
     * Must already be bound when init runs, because init uses it directly.
     */
    @BindView(R.id.videosRV)
    RecyclerView videosRV;

    @Override
    protected VideoPresenterNew registPresenter() {
        return new VideoPresenterNew(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_video_new;
    }

    @Override
    protected void init() {
        setStatusBarWhiteFont();
        // false keeps items in top-to-bottom order.
        videosRV.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
    }
}

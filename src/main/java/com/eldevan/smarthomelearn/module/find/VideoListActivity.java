/*
 * Shows a full-screen scrolling list of short videos, built in code and placed into the bound
 * bodyFL container. init sets up the list view and its adapter first, then loads the shared video
 * list from LittleVideoConst. Lifecycle callbacks tell the list when the screen goes to the
 * background or comes back, and showReport opens a report dialog for a given video id.
 */
package com.eldevan.smarthomelearn.module.find;

import android.widget.FrameLayout;

import androidx.fragment.app.FragmentManager;

import butterknife.BindView;

import com.eldevan.smarthomelearn.R;
import com.eldevan.smarthomelearn.constants.LittleVideoConst;
import com.eldevan.smarthomelearn.module.adapter.LittleVideoListAdapter;
import com.eldevan.smarthomelearn.module.base.BaseActivity;
import com.eldevan.smarthomelearn.widget.dialog.VideoReportDialogFragment;
import com.eldevan.smarthomelearn.widget.videolist.AlivcVideoListView;
import com.eldevan.smarthomelearn.widget.videolist.IVideoSourceModel;
import com.growingio.android.sdk.autoburry.VdsAgent;

import java.util.ArrayList;
import java.util.List;

public class VideoListActivity extends BaseActivity<VideoListPresenter> {

    @BindView(R.id.bodyFL)
    FrameLayout frameLayout;
    /**
     * Public and created in code rather than bound, so it is null until initVideoListView runs.
     */
    public AlivcVideoListView videoListView;
    private LittleVideoListAdapter mVideoAdapter;

    private VideoReportDialogFragment dialog;

    @Override
    protected VideoListPresenter registPresenter() {
        return new VideoListPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_video_list;
    }

    @Override
    protected void init() {
        setStatusBarWhiteFont();

        // initData uses videoListView, so the list view must be created before the data is loaded.
        initVideoListView();
        initData();
    }

    private void initVideoListView() {
        videoListView = new AlivcVideoListView(this);
        // The adapter gets this activity's presenter and handler so list items can reach them.
        mVideoAdapter = new LittleVideoListAdapter(this,presenter,handler);
        videoListView.setAdapter(mVideoAdapter);
        // Sets the list's player count to 2.
        videoListView.setPlayerCount(2);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT
        );
        frameLayout.addView(videoListView,layoutParams);
    }

    public  void initData(){
        // 设置数据
        List<IVideoSourceModel> result=new ArrayList<>();
        // The constants are copied into a new list, so refreshData gets its own list rather than
        // LittleVideoConst.list itself.
        result.addAll(LittleVideoConst.list);
        // 刷新数据
        videoListView.refreshData(result,LittleVideoConst.index);
    }

    /**
     * Activity Resume的时候，activitylist界面设置为false，将在前台的界面设置为true
     */
    @Override
    protected void onResume() {
        super.onResume();
        videoListView.setOnBackground(false);
    }

    /**
     * Activity Pause的时候，activitylist界面设置为true，所有播放器暂停
     */
    @Override
    protected void onPause() {
        super.onPause();
        videoListView.setOnBackground(true);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    public void showReport(String id){
        // One dialog instance is created lazily and reused. Each call only swaps in the new id
        // before showing it again.
        if(dialog==null){
            dialog = new VideoReportDialogFragment();
        }
        dialog.setId(id);
        FragmentManager fragmentManager = getSupportFragmentManager();
        dialog.show(fragmentManager, "");
        // The same dialog, manager and empty tag are also passed to VdsAgent after the dialog is
        // shown.
        VdsAgent.showDialogFragment(dialog, fragmentManager, "");
    }
}

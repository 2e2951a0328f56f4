/*
 * Shows the current course's episode list and a grid of recommended courses on the play screen.
 * init builds the episode list from the shared PlayConst state, registers for string events on the
 * EventBus and asks the presenter for recommendations. The presenter later stores those in
 * likeList and calls showLikeList. String events posted elsewhere re-request recommendations,
 * update the shared playing flag and redraw the list, or advance to the next episode. The
 * registration made in init is undone in onDestroy.
 */
package com.eldevan.smarthomelearn.module.main;

import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.eldevan.smarthomelearn.R;
import com.eldevan.smarthomelearn.constants.PlayConst;
import com.eldevan.smarthomelearn.module.adapter.PlayLikeAdapter;
import com.eldevan.smarthomelearn.module.adapter.PlayListAdapterNew;
import com.eldevan.smarthomelearn.module.base.BaseFragment;
import com.eldevan.smarthomelearn.rpc.model.ResourceCourseDTO;
import com.eldevan.smarthomelearn.utils.Logg;
import com.eldevan.smarthomelearn.utils.MyItemDecoration;
import com.growingio.android.sdk.autoburry.VdsAgent;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PlayListFragment extends BaseFragment<PlayListPresenter>{

    @BindView(R.id.videoCountT)
    TextView videoCountT;
    @BindView(R.id.videoListRV2)
    RecyclerView videoListRV2;
    @BindView(R.id.moreLL)
    LinearLayout moreLL;
    @BindView(R.id.playLikeRV)
    RecyclerView playLikeRV;
    /**
     * Created lazily by refreshVideoList; onEvent and the more click use it directly, so they rely
     * on refreshVideoList having already run from init.
     */
    public PlayListAdapterNew playVideoAdapter;

    @Override
    protected PlayListPresenter registPresenter() {
        return new PlayListPresenter(this);
    }

    @Override
    protected void init() {
        // Runs before EventBus registration, so the adapter exists by the time a VideoState or
        // nextVideo event can arrive.
        refreshVideoList();

        EventBus.getDefault().register(this);

        presenter.getPlayLikes();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_play_list;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Balances the register call in init; without it the bus would keep delivering events to
        // this destroyed fragment.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onHandleMessage(Message msg) {

    }

    /**
     * Needs PlayConst.currentCourse with a non-null video list, and a non-null
     * PlayConst.getCurrentVideo(). The layout manager, decoration and adapter are set up once;
     * later calls only update the count, the playing id and the shown data.
     */
    public void refreshVideoList(){
        if(playVideoAdapter==null) {
            playVideoAdapter = new PlayListAdapterNew(getContext(), handler);
            videoListRV2.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
            presenter.removeItemDecoration(videoListRV2);
            MyItemDecoration itemDecoration = new MyItemDecoration(getContext().getApplicationContext(), 0, 0, 0, 0, 0, 0);
            videoListRV2.addItemDecoration(itemDecoration);
            videoListRV2.setAdapter(playVideoAdapter);
        }
        int size = PlayConst.currentCourse.courseVideoDTOList.size();
        videoCountT.setText("共" + size + "个选集");
        // Lets the adapter tell which row is the video now playing.
        playVideoAdapter.playingVideoId = PlayConst.getCurrentVideo().videoId;
        // Show at most six episodes until "more" is clicked
        if (PlayConst.currentCourse.courseVideoDTOList.size() <= 6) {
            playVideoAdapter.setNewData(PlayConst.currentCourse.courseVideoDTOList);
            moreLL.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(moreLL, View.GONE);
        } else {
            // With 10 episodes, subList(0, 6) shows indices 0 to 5 and the more row stays visible;
            // subList is a view backed by the course list.
            playVideoAdapter.setNewData(PlayConst.currentCourse.courseVideoDTOList.subList(0, 6));
            moreLL.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(moreLL, View.VISIBLE);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(String event) {
        // Catching Exception keeps a malformed event from crashing the main-thread subscriber; the
        // error is only logged.
        try {
            if ("getPlayLikes".equals(event)) {
                presenter.getPlayLikes();
            }else if(event.startsWith("VideoState=")){
                // Parses the integer after the 11-character prefix, e.g. "VideoState=3" gives 3; a
                // non-numeric suffix throws NumberFormatException, which the catch below logs.
                int state = Integer.valueOf(event.substring(11));
                // state 3 means the player is playing
                if(state!=3){
                    PlayConst.isPlaying = false;
                }else{
                    PlayConst.isPlaying = true;
                }
                // Redraws every row so the adapter can pick up the new PlayConst.isPlaying value.
                playVideoAdapter.notifyDataSetChanged();
            }else if("EVENT_nextVideo".equals(event)){
                playVideoAdapter.playNextVideo(getContext());
            }
        } catch (Exception e) {
            Logg.e(e);
        }
    }

    @OnClick({R.id.moreLL, R.id.likeTitleT})
    public void onViewClicked(View view) {
        // Only the more row has a case; a click on the recommendations title reaches this method
        // but does nothing.
        switch (view.getId()) {
            case R.id.moreLL:
                // Swaps the six-item preview for the full episode list; refreshVideoList shows the
                // more row again only when the list has more than six entries.
                playVideoAdapter.setNewData(PlayConst.currentCourse.courseVideoDTOList);
                moreLL.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(moreLL, View.GONE);
                break;
        }
    }

    public List<ResourceCourseDTO> likeList;
    public PlayLikeAdapter adapter;
    /**
     * Called by the presenter after it stores a non-empty likeList. Builds the two-column grid
     * once, then replaces the grid's data on each call.
     */
    public void showLikeList(){
        if(adapter==null){
            adapter = new PlayLikeAdapter();
            playLikeRV.setLayoutManager(new GridLayoutManager(playLikeRV.getContext(),2));
            MyItemDecoration itemDecoration = new MyItemDecoration(getContext(),20,20,0,20,20,20);
            playLikeRV.addItemDecoration(itemDecoration);
            playLikeRV.setAdapter(adapter);
            adapter.addChildClickViewIds(R.id.bodyV);
            adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    // Looks up the tapped course by position in likeList, the same list last
                    // handed to the adapter, and starts it through PlayConst.
                    ResourceCourseDTO likeDto = likeList.get(position);
                    PlayConst.play(getContext(),likeDto,0,false);
                }
            });
        }
        adapter.setNewData(likeList);
    }

}

/*
 * Shows video posts in a two-column staggered grid, with pull-to-refresh and load-more paging.
 * Refresh, load-more, tab clicks and onResume each call FindVideoPresenter.getVideoList, which
 * answers on the main thread through showVideoList or onRequestFailed. page holds the last page
 * applied, and videoList holds the same list given to the adapter. Tapping an item copies the
 * playable posts into LittleVideoConst and opens VideoListActivity. PostNewsDTO events from
 * EventBus update the like, follow and view fields of the matching item.
 */
package com.eldevan.smarthomelearn.module.find;

import android.content.Intent;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.eldevan.smarthomelearn.R;
import com.eldevan.smarthomelearn.constants.LittleVideoConst;
import com.eldevan.smarthomelearn.constants.User;
import com.eldevan.smarthomelearn.model.bean.MyVideoSourceModel;
import com.eldevan.smarthomelearn.module.adapter.FindVideoAdapter;
import com.eldevan.smarthomelearn.module.base.BaseFragment;
import com.eldevan.smarthomelearn.module.base.OnTabListener;
import com.eldevan.smarthomelearn.rpc.model.PostNewsDTO;
import com.eldevan.smarthomelearn.utils.Toastt;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FindVideoFragment extends BaseFragment<FindVideoPresenter> implements OnTabListener {

    @BindView(R.id.videoRV)
    RecyclerView videoRV;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    FindVideoAdapter videoAdapter;
    Unbinder unbinder;

    /**
     * page is the last page number showVideoList accepted; size is the number of items asked for
     * per page.
     */
    int page = 1;
    int size = 10;

    int playIndex;
    public List<PostNewsDTO> videoList;

    @Override
    protected FindVideoPresenter registPresenter() {
        return new FindVideoPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_find_video;
    }

    @Override
    public void onHandleMessage(Message message) {

    }

    @Override
    protected void init() {
        EventBus.getDefault().register(this);
        smartRefreshLayout.setRefreshHeader(new ClassicsHeader(getActivity()));
        smartRefreshLayout.setRefreshFooter(new ClassicsFooter(getActivity()));
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A refresh starts over at page 1.
                page = 1;
                presenter.getVideoList(page, size);
            }
        });
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Asks for the next page without changing page; page advances only when
                // showVideoList accepts the result.
                presenter.getVideoList(page + 1, size);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads everything shown so far in a single request: page 1 with a size of page*size.
        // For example, page 3 with size 10 asks for 30 items, and a full answer takes the first
        // branch of showVideoList.
        if (User.getInstance().isLogin()) {
            int position = 0;
            for (int i = 0; i < page; i++) {
                position = position +size;
            }
            presenter.getVideoList(1, position);
        }
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onTabClick() {
        page = 1;

        presenter.getVideoList(page, size);
    }

    public void showVideoList(int page, List<PostNewsDTO> postNewsDTOS) {
        // The layout manager, adapter and click listener are created once, when the first result
        // arrives.
        if (videoAdapter == null) {
            MMStaggeredGridLayoutManager mStaggeredGridLayoutManager = new MMStaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
            mStaggeredGridLayoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);//防止item 交换位置

            videoRV.setLayoutManager(mStaggeredGridLayoutManager);
            videoRV.setAdapter(videoAdapter = new FindVideoAdapter(getContext()));
            videoAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // Only posts whose imageList has a non-empty first entry go into the playlist,
                    // and index is the tapped post's position within that filtered list. For
                    // example, if item 1 of four has no image, tapping item 3 gives the list [0,
                    // 2, 3] and index 2. Tapping a post with no image shows a toast and opens
                    // nothing.
                    List<PostNewsDTO> data = videoAdapter.getData();
                    List<MyVideoSourceModel> list = new ArrayList();
                    int index = 0;
                    for (int index2 = 0; index2 < data.size(); index2++) {

                        PostNewsDTO item = data.get(index2);
                        if (item.imageList != null && !item.imageList.isEmpty() && !TextUtils.isEmpty(item.imageList.get(0))) {
                            MyVideoSourceModel source = new MyVideoSourceModel(item);
                            list.add(source);
                            if (index2 == position) {
                                index = list.size() - 1;
                            }
                        } else {
                            if (index2 == position) {
                                Toastt.shortToast(getActivity(), "视频链接为空");
                                return;
                            }

                        }

                    }
                    // These static fields hand the playlist to VideoListActivity, so they must be
                    // set before startActivity.
                    LittleVideoConst.list = list;
                    LittleVideoConst.index = index;
                    Intent intent = new Intent(getContext(), VideoListActivity.class);
                    startActivity(intent);
                }
            });
        }
        // A result with more than size items comes from onResume's combined request. It replaces
        // the whole list and leaves page and the refresh/load-more state as they are.
        if (postNewsDTOS.size() > size) {
            //页码要重新算，计算看是不是整数
            int pages = postNewsDTOS.size() / size;
            int odd = postNewsDTOS.size() % size;
            this.videoList = postNewsDTOS;
            videoAdapter.setNewData(videoList);
        } else {
            // The page is accepted here. Page 1 replaces the list and re-enables load-more, while
            // later pages append to both videoList and the adapter.
            this.page = page;
            if (page == 1) {
                smartRefreshLayout.finishRefresh();
                smartRefreshLayout.resetNoMoreData();
                videoList = postNewsDTOS;
                videoAdapter.setNewData(videoList);
            } else {
                if (postNewsDTOS.size() == 0) {
                    smartRefreshLayout.finishLoadMoreWithNoMoreData();
                } else {
                    smartRefreshLayout.finishLoadMore();
                    videoList.addAll(postNewsDTOS);
                    videoAdapter.addData(postNewsDTOS);
                }
            }
        }

    }

    /**
     * Page 1 stops the refresh spinner and re-enables load-more. A later page ends load-more and
     * marks that there is no more data.
     */
    public void onRequestFailed(int page) {
        if (page == 1) {
            smartRefreshLayout.finishRefresh();
            smartRefreshLayout.resetNoMoreData();
        } else {
            smartRefreshLayout.finishLoadMoreWithNoMoreData();
        }
    }

    /**
     * Copies the like, follow and view fields into the first post with the same id, then redraws
     * the whole list and stops searching.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PostNewsDTO event) {
        if (videoList != null && event != null) {
            for (PostNewsDTO postNewsDTO : videoList) {
                if (postNewsDTO.id.equals(event.id)) {
                    postNewsDTO.isLikes = event.isLikes;
                    postNewsDTO.likes = event.likes;
                    postNewsDTO.isFollow = event.isFollow;
                    postNewsDTO.viewCount = event.viewCount;
                    videoAdapter.notifyDataSetChanged();
                    return;
                }
            }
        }

    }

    @Override
    public void onGetUrl(String url) {
    }

}

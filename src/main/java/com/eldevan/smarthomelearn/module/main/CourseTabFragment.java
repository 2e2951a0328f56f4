/*
 * Shows a two-level course category picker above a paged course list, for the course kind given by
 * the "KEY_courseType" argument. init reads the arguments and asks the presenter for level-one
 * categories. onCourseTab1Got selects one through onCourseTab1Changed, which requests level-two
 * categories. onCourseTab2Got prepends an "all" entry and selects one through onCourseTab2Changed,
 * which calls getCourse; results come back through the four *Got callbacks. The counters
 * requestCode_tab2 and requestCode_course let callbacks drop answers to superseded requests.
 * currentPage and each result's size drive the refresh layout's header and footer state.
 */
package com.eldevan.smarthomelearn.module.main;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.eldevan.smarthomelearn.R;
import com.eldevan.smarthomelearn.event.OfflineEvent;
import com.eldevan.smarthomelearn.event.OfflinePingfenDialogEvent;
import com.eldevan.smarthomelearn.module.adapter.CourseLiveAdapter;
import com.eldevan.smarthomelearn.module.adapter.CourseOfflineAdapter;
import com.eldevan.smarthomelearn.module.adapter.CourseOnlineAdapter;
import com.eldevan.smarthomelearn.module.adapter.CourseOnlineAliAdapter;
import com.eldevan.smarthomelearn.module.adapter.CourseTab1Adapter;
import com.eldevan.smarthomelearn.module.adapter.CourseTab2Adapter;
import com.eldevan.smarthomelearn.module.adapter.DefaultConfig;
import com.eldevan.smarthomelearn.module.base.BaseFragment;
import com.eldevan.smarthomelearn.rpc.model.CourseCataloaueModel;
import com.eldevan.smarthomelearn.rpc.model.HomeEliteClassResultBeanCourseList;
import com.eldevan.smarthomelearn.rpc.model.LiveCourseDTO;
import com.eldevan.smarthomelearn.rpc.model.OfflineCourseResDTO;
import com.eldevan.smarthomelearn.rpc.model.ResourceCourseDTO;
import com.eldevan.smarthomelearn.utils.Logg;
import com.eldevan.smarthomelearn.utils.MyItemDecoration;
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

public class CourseTabFragment extends BaseFragment<CourseTabPresenter> {
    @BindView(R.id.courseTab1RV)
    RecyclerView courseTab1RV;
    @BindView(R.id.courseTab2RV)
    RecyclerView courseTab2RV;
    @BindView(R.id.courseTab2LL)
    LinearLayout courseTab2LL;
    @BindView(R.id.countT)
    TextView countT;
    @BindView(R.id.courseRV)
    RecyclerView courseRV;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;

    /**
     * Set once in init: 0 loads online courses, 1 offline, 2 live; any other value makes getCourse
     * request nothing.
     */
    int type = 0;
    private CourseTab1Adapter courseTab1Adapter;
    CourseTab2Adapter courseTab2Adapter;

    /**
     * Sentinel meaning "no preselected id"; courseTab1Id and courseTab2Id hold an id from the
     * arguments, which is used for the first selection only and then reset to this value.
     */
    final long ID_DEFAULT = -100;
    long courseTab1Id = ID_DEFAULT;
    long courseTab2Id = ID_DEFAULT;

    /**
     * Positions in these lists match the adapters' positions, because each adapter is given the
     * same list through setNewData.
     */
    public List<CourseCataloaueModel> courseTab1List;
    public List<CourseCataloaueModel> courseTab2List;

    private CourseCataloaueModel tab1Selected;
    private CourseCataloaueModel tab2Selected;

    private CourseOnlineAliAdapter aliOnlineAdapter;
    CourseOnlineAdapter otherOnlineAdapter;
    private CourseOfflineAdapter offlineAdapter;
    private CourseLiveAdapter liveAdapter;


    /**
     * Pages are 1-based with 10 items each; currentPage is the last page actually shown and
     * changes only in canShowCourseList or on a refresh request.
     */
    final int PAGE_FIRST = 1;
    final int SIZE = 10;
    int currentPage = PAGE_FIRST;
    /**
     * Each counter is incremented before its request goes out, so only the answer to the newest
     * request matches the stored value.
     */
    int requestCode_course = 0;
    int requestCode_tab2 = 0;

    @Override
    protected CourseTabPresenter registPresenter() {
        return new CourseTabPresenter(this);
    }

    @Override
    protected void init() {
        Bundle arguments = getArguments();
        type = arguments.getInt("KEY_courseType", 0);
        courseTab1Id = arguments.getLong("KEY_courseTab1Id", ID_DEFAULT);
        courseTab2Id = arguments.getLong("KEY_courseTab2Id", ID_DEFAULT);
        initSmartRefreshLayout();
        // Starts the chain: level-one categories, then level-two, then the first page of courses.
        presenter.getCourseTab1(type);
    }

    private void initSmartRefreshLayout() {
        smartRefreshLayout.setRefreshHeader(new ClassicsHeader(getContext()));
        smartRefreshLayout.setRefreshFooter(new ClassicsFooter(getContext()));
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Until level-two categories exist there is no selection to load for, so the pull
                // gesture just ends its animation.
                if (courseTab2Adapter == null) {
                    resetSmartRefreshLayout();
                    return;
                }
                getCourse(true);
            }
        });
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                if (courseTab2Adapter == null) {
                    resetSmartRefreshLayout();
                    return;
                }
                getCourse(false);
            }
        });
    }

    //课程类目
    public void onCourseTab1Got() {
        if (courseTab1List == null) {
            courseTab1List = new ArrayList<>();
        }
        if (courseTab1Adapter == null) {
            courseTab1Adapter = new CourseTab1Adapter();
            courseTab1RV.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
            courseTab1RV.setAdapter(courseTab1Adapter);
            courseTab1Adapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                    // Reads from courseTab1List, so that list must stay the one handed to the
                    // adapter.
                    long id = courseTab1List.get(position).id;
                    onCourseTab1Changed(id);
                }
            });
        }
        courseTab1Adapter.setNewData(courseTab1List);

        //初始选择部分

        if (!courseTab1List.isEmpty()) {
            // Example: with "KEY_courseTab1Id" = 7 the category with id 7 is selected; without it
            // the first entry is; the reset below makes later loads fall back to the first entry.
            long id = courseTab1Id == ID_DEFAULT ? courseTab1List.get(0).id : courseTab1Id;
            onCourseTab1Changed(id);
            if (courseTab1Id != ID_DEFAULT) {
                courseTab1Id = ID_DEFAULT;
            }
        }

    }


    public void onCourseTab2Got(int requestCode) {
        // Example: tapping category A sends code 1, then B sends code 2; when A's late answer
        // arrives with code 1 it is discarded here.
        if (this.requestCode_tab2 != requestCode){
            Logg.e("tab1已切换，不再刷新tab2");
            return;
        }
        if (this.courseTab2List == null) {
            this.courseTab2List = new ArrayList<>();
        }
        // The "全部" entry carries the level-one id, so choosing it queries courses for the whole
        // level-one category; this needs onCourseTab1Changed to have set
        // courseTab1Adapter.selectedId first.
        CourseCataloaueModel all = new CourseCataloaueModel();
        all.calName="全部";
        all.id = courseTab1Adapter.selectedId;//用上一层的id
        this.courseTab2List.add(0,all);
        if (courseTab2Adapter == null) {
            courseTab2Adapter = new CourseTab2Adapter();
            courseTab2RV.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
            courseTab2RV.setAdapter(courseTab2Adapter);
            courseTab2Adapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                    long id = courseTab2List.get(position).id;
                    onCourseTab2Changed(id);
                }
            });
        }
        this.courseTab2Adapter.setNewData(this.courseTab2List);

        //初始选择部分
        long id = courseTab2Id == ID_DEFAULT ? this.courseTab2List.get(0).id : courseTab2Id;
        onCourseTab2Changed(id);
        if (courseTab2Id != ID_DEFAULT) {
            //滚动到指定部分，那么需要手动计算一下
            for (int i = 0; i < courseTab2List.size(); i++) {
                if(courseTab2Id == courseTab2List.get(i).id){
                    courseTab2RV.scrollToPosition(i);
                    break;
                }
            }

            courseTab2Id = ID_DEFAULT;
        }
    }



    public void onCourseTab1Changed(long id) {
        // Selecting the category already selected does nothing, so no duplicate request is sent.
        if (courseTab1Adapter.selectedId == id) {
            return;
        }
        // Ends any running refresh or load-more animation before the content changes.
        resetSmartRefreshLayout();
        courseTab1Adapter.selectedId = id;
        courseTab1Adapter.notifyDataSetChanged();
        for (CourseCataloaueModel courseTab1 : courseTab1List) {
            if (courseTab1.id ==id) {
                tab1Selected = courseTab1;
                break;
            }
        }


        //重新获得二级类目
        presenter.getCourseTab2(++requestCode_tab2,id);
        // The level-two request above used a fresh requestCode_tab2; the course list restarts from
        // page 1.
        currentPage = PAGE_FIRST;
    }

    public void onCourseTab2Changed(long id) {
        if (courseTab2Adapter.selectedId == id) {
            return;
        }
        resetSmartRefreshLayout();
        this.courseTab2Adapter.selectedId = id;
        this.courseTab2Adapter.notifyDataSetChanged();
        for (CourseCataloaueModel courseTab2 : courseTab2List) {
            if (courseTab2.id == id) {
                tab2Selected = courseTab2;
                break;
            }
        }
        // A new level-two choice always reloads the first page.
        getCourse(true);
    }

    //region     课程的请求与回调

    public void getCourse(boolean refresh) {
        if (courseTab2Adapter == null) {
            resetSmartRefreshLayout();
            return;
        }

        // Example: after page 3 was shown, load-more requests page 4; currentPage stays 3 until
        // that answer is accepted.
        int page;
        if (refresh) {
            currentPage = PAGE_FIRST;
            page = 1;
        }else{
            page = currentPage+1;
        }
        switch (type) {
            case 0:
                //个别特殊的二级课程是走阿里的，其他都还是老的
                if (tab1Selected == null || tab2Selected == null) {
                    resetSmartRefreshLayout();
                    return;
                }
                if ("中欧精品课".equals(tab1Selected.calName) || "中欧精品课".equals(tab2Selected.calName)) {
                    presenter.getOtherOnlines(++requestCode_course,"ceibs", page, SIZE);
                } else if ("海尔大学".equals(tab1Selected.calName) || "海尔大学".equals(tab2Selected.calName)) {
                    presenter.getOtherOnlines(++requestCode_course,"histudy", page, SIZE);
                } else {
                    //二级目录选择“全部”后，使用一级类目id
                    presenter.getAliOnlines(++requestCode_course,courseTab2Adapter.selectedId, page, SIZE);
                }
                break;
            case 1:
                presenter.getOfflines(++requestCode_course,courseTab2Adapter.selectedId, page, SIZE);
                break;
            case 2:
                presenter.getLives( ++requestCode_course,courseTab2Adapter.selectedId, page, SIZE);
                break;
        }
    }

    /**
     *
     * @return  不满足条件返回false
     */
    private boolean canShowCourseList(int requestCode,int currentPage){
        // Drops answers to superseded requests; otherwise it stores the page number, which the
        // callbacks then read to choose between replacing and appending the items.
        if (requestCode_course != requestCode){
            Logg.e("tab已切换，不再刷新列表");
            return false;
        }
        this.currentPage = currentPage;
        return true;
    }

    public void onAliOnlineGot(int requestCode,int pageNo, List<ResourceCourseDTO> dataList, Long total) {
        if (!canShowCourseList(requestCode,pageNo)){
            return;
        }
        // Online results alternate between two adapter classes, so the list gets a new adapter and
        // layout manager on each first page.
        if (pageNo==PAGE_FIRST){
            aliOnlineAdapter = new CourseOnlineAliAdapter(R.layout.item_course_online,getActivity(),handler);
            courseRV.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
            courseRV.setAdapter(aliOnlineAdapter);
        }
        // currentPage equals pageNo here, since canShowCourseList has just set it.
        if (currentPage == 1) {
            aliOnlineAdapter.setNewData(dataList);
        } else {
            aliOnlineAdapter.addData(dataList);
        }
        setCourseCount(total);
        changeSmartRefreshLayout(dataList.size());
    }

    public void onOtherOnlineGot(int requestCode,int pageNo, List<HomeEliteClassResultBeanCourseList> dataList) {
        if (!canShowCourseList(requestCode,pageNo)){
            return;
        }
        if (pageNo==PAGE_FIRST){
            otherOnlineAdapter = new CourseOnlineAdapter(R.layout.item_course_online,getContext(),handler);
            courseRV.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
            courseRV.setAdapter(otherOnlineAdapter);
        }
        if (currentPage== 1) {
            otherOnlineAdapter.setNewData(dataList);
        } else {
            otherOnlineAdapter.addData(dataList);
        }
        // This source gives no total, so the count shows items loaded so far, e.g. 20 after two
        // pages of 10.
        setCourseCount(((long) otherOnlineAdapter.getItemCount()));
        changeSmartRefreshLayout(dataList.size());
    }

    public void onOfflineGot(int requestCode,int pageNo, List<OfflineCourseResDTO> courseList, Long total) {
        if (!canShowCourseList(requestCode,pageNo)){
            return;
        }
        // Created only once, because type is fixed for the fragment; adding the decoration here
        // also keeps it from being added again on later pages.
        if (offlineAdapter == null) {
            offlineAdapter = new CourseOfflineAdapter(R.layout.item_course_offline, courseList,requireActivity(), DefaultConfig.CourseTabFragment);
            courseRV.setLayoutManager(new GridLayoutManager(courseRV.getContext(), 2));

            MyItemDecoration itemDecoration = new MyItemDecoration(getContext(), 5, 10, 10, 10,2,2);
            courseRV.addItemDecoration(itemDecoration);
            courseRV.setAdapter(offlineAdapter);
        }
        if (currentPage == 1) {
            offlineAdapter.setNewData(courseList);
        } else {
            offlineAdapter.addData(courseList);
        }
        setCourseCount(total);
        changeSmartRefreshLayout(courseList.size());
    }

    public void onLiveGot(int requestCode,int pageNo, List<LiveCourseDTO> courseList, Long total) {
        if (!canShowCourseList(requestCode,pageNo)){
            return;
        }
        // Like the offline adapter, created on the first accepted answer and reused for later
        // pages.
        if (liveAdapter== null) {
            liveAdapter = new CourseLiveAdapter(R.layout.item_course_live, courseList,getContext());
            courseRV.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
            courseRV.setAdapter(liveAdapter);
        }
        if (currentPage == 1) {
            liveAdapter.setNewData(courseList);
        } else {
            liveAdapter.addData(courseList);
        }
        setCourseCount(total);
        changeSmartRefreshLayout(courseList.size());
    }
    //endregion  课程的显示的回调

    private void setCourseCount(Long total) {
        countT.setText("共"+total+"个内容");
    }

    //region         SmartRefreshLayout

    public void changeSmartRefreshLayout(int listSize){
        // Example: page 3 returning 0 items shows "no more data"; a short but non-empty page, say
        // 4 of 10, still allows another load.
        smartRefreshLayout.setEnableLoadMore(true);
        if (currentPage == PAGE_FIRST) {
            smartRefreshLayout.finishRefresh();
            smartRefreshLayout.resetNoMoreData();
        } else {
            if( listSize == 0){
                smartRefreshLayout.finishLoadMoreWithNoMoreData();
            }else {
                smartRefreshLayout.finishLoadMore();
            }
        }
    }

    /**
     * Unlike changeSmartRefreshLayout, leaves load-more's enabled state unchanged; used when a
     * request is skipped or the selection changes.
     */
    public void resetSmartRefreshLayout(){
        smartRefreshLayout.finishRefresh();
        smartRefreshLayout.resetNoMoreData();
        smartRefreshLayout.finishLoadMore();
    }
    //endregion SmartRefreshLayout

    @Override
    public void onPageResume() {
        super.onPageResume();
        // The first resume is skipped because init already starts loading; each later resume
        // reloads page 1.
        if (first) {
            first = false;
        }else{
            getCourse(true);
        }
    }
    
    boolean first = true;

    //region         events
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(OfflineEvent offlineEvent) {
        // The event's refresh flag chooses between reloading page 1 and loading the next page.
        getCourse(offlineEvent.refresh);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(OfflinePingfenDialogEvent offlinePingfenDialogEvent) {
        // The offline adapter is null until the first offline page is shown, so an earlier event
        // is ignored.
        if (offlineAdapter != null) {
            offlineAdapter.showPingfenDialog(offlinePingfenDialogEvent.key);
        }
    }
    //endregion      events

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Subscribing in onCreate and unsubscribing in onDestroy tie the event handlers to the
        // fragment's lifetime; both handlers run on the main thread.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_course;
    }
}

/*
 * Shows a two-level course catalogue above a paged course list. At init the presenter is asked for
 * the top tabs. onCourseTab1Got puts four fixed entries with negative ids in front of them and
 * selects one, and onCourseTabChanged swaps the list adapter and layout for that kind before
 * getCourse sends a paged request. Any other top tab first fetches a second tab row, and its
 * selection drives the same request path. Each *Got callback drops responses for a tab that is no
 * longer selected, then replaces or appends rows depending on currentPage, and
 * changeSmartRefreshLayout keeps refresh and load-more state in step.
 */
package com.eldevan.smarthomelearn.module.main;

import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.eldevan.smarthomelearn.R;
import com.eldevan.smarthomelearn.module.adapter.CourseLiveAdapter;
import com.eldevan.smarthomelearn.module.adapter.CourseOfflineAdapter;
import com.eldevan.smarthomelearn.module.adapter.CourseOnlineAdapter;
import com.eldevan.smarthomelearn.module.adapter.CourseOnlineAliAdapter;
import com.eldevan.smarthomelearn.module.adapter.CourseTab1Adapter;
import com.eldevan.smarthomelearn.module.adapter.CourseTab2Adapter;
import com.eldevan.smarthomelearn.module.adapter.DefaultConfig;
import com.eldevan.smarthomelearn.module.base.BaseActivity;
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

/**
 * The presenter field used below is not declared here, so it comes from BaseActivity, typed by
 * CoursePresenter.
 */
public class CourseActivity extends BaseActivity<CoursePresenter> {

    @BindView(R.id.courseTab1RV)
    RecyclerView courseTab1RV;
    @BindView(R.id.courseTab2LL)
    LinearLayout onlineTabLL;
    @BindView(R.id.courseTab2RV)
    RecyclerView onlineTabRV;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.courseRV)
    RecyclerView courseRV;
    @BindView(R.id.countT)
    TextView countT;
    @BindView(com.haier.lime.R.id.titleT)
    TextView titleT;
    CourseTab1Adapter courseTab1Adapter;//tab1适配器
    CourseTab2Adapter courseTab2Adapter;//tab2适配器
    public List<CourseCataloaueModel> courseTab1List;//tab1数据
    public List<CourseCataloaueModel> courseTab2List;//tab2数据

    CourseLiveAdapter liveAdapter;
    CourseOfflineAdapter offlineAdapter;
    CourseOnlineAdapter zhongouAdapter;//中欧精品课
    CourseOnlineAliAdapter aliAdapter;
    CourseOnlineAdapter haierAdapter;//海尔大学
    List<LiveCourseDTO> liveList;
    List<OfflineCourseResDTO> offlineList;
    List<HomeEliteClassResultBeanCourseList> zhongouList;
    List<HomeEliteClassResultBeanCourseList> haierList;

    /**
     * The four fixed top entries use these negative ids. Ids are cast to int and switched on, so
     * any id that matches none of them takes the second-tab path. ID_DEFAULT marks an intent extra
     * that was not given, or a second-tab selection that is not set.
     */
    final long ID_LIVE = -4L;//直播
    final long ID_OFFLINE = -3L;//线下
    final long ID_ZHONGOU = -2L;//中欧精品课
    final long ID_HAIER = -1L;//海尔大学精品课
    final long ID_DEFAULT = -100L;//默认值
    long courseTab1Id = ID_DEFAULT;
    long courseTab2Id = ID_DEFAULT;
    final int PAGE_FIRST_INDEX = 1;//第一页
    final int PAGE_ITEM_COUNT = 10;//每页的数量
    /**
     * Last page whose result is shown. For load-more, getCourse requests currentPage + 1 without
     * changing it, and the result callback advances it. Example: at 1, load-more requests page 2,
     * and onLivesGot sees isLoading and sets it to 2.
     */
    int currentPage = 1;//当前页码
    MyItemDecoration offlineDecoration;

    @Override
    protected CoursePresenter registPresenter() {
        return new CoursePresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_course;
    }

    @Override
    protected void init() {
        setStatusBarBlackFont();
        titleT.setText("全部课程");
        // One instance is kept so it can be removed before being added again, and also taken off
        // the non-grid lists.
        offlineDecoration = new MyItemDecoration(this, 8, 10, 10, 10, 16, 20);
        //获取课程id
        courseTab1Id = getIntent().getLongExtra("courseTab1Id", ID_DEFAULT);
        courseTab2Id = getIntent().getLongExtra("courseTab2Id", ID_DEFAULT);

        //正向拉伸的头部
        smartRefreshLayout.setRefreshHeader(new ClassicsHeader(this));
        //反向拉伸的底部
        smartRefreshLayout.setRefreshFooter(new ClassicsFooter(this));

        //下拉刷新
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Reloads page 1 of the current top selection. For second-tab kinds, getCourse's
                // default branch reads the second-tab selection from its adapter.
                currentPage = PAGE_FIRST_INDEX;
                getCourse(courseTab1Adapter.selectedId, true);
            }
        });

        //上拉加载
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Passes false so getCourse asks for the page after currentPage.
                getCourse(courseTab1Adapter.selectedId, false);
            }
        });

        //获取一级类目
        presenter.getCourseTab1();

    }

    @OnClick({com.haier.lime.R.id.backImgBtn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case com.haier.lime.R.id.backImgBtn:
                finish();
                break;
        }
    }

    /**
     * 获取到tab1后
     */
    public void onCourseTab1Got() {
        // With no server tabs, an empty list is used so that only the four fixed entries show.
        if (courseTab1List == null) {
            courseTab1List = new ArrayList<>();
        }
        //自己塞直播、线下、中欧精品课和海尔大学
        CourseCataloaueModel liveM = new CourseCataloaueModel();
        liveM.id = ID_LIVE;
        // The fixed entries are inserted at positions 0 to 3, ahead of the server tabs.
        courseTab1List.add(0, liveM);
        CourseCataloaueModel offlineM = new CourseCataloaueModel();
        offlineM.id = ID_OFFLINE;
        courseTab1List.add(1, offlineM);
        CourseCataloaueModel zhongouM = new CourseCataloaueModel();
        zhongouM.id = ID_ZHONGOU;
        zhongouM.calName = "中欧精品课";
        courseTab1List.add(2, zhongouM);
        CourseCataloaueModel haierM = new CourseCataloaueModel();
        haierM.id = ID_HAIER;
        haierM.calName = "海尔大学";
        courseTab1List.add(3, haierM);

        // The adapter and click listener are created on the first call only; later calls just
        // replace the data.
        if (courseTab1Adapter == null) {
            courseTab1Adapter = new CourseTab1Adapter();
            courseTab1RV.setLayoutManager(new LinearLayoutManager(getApplicationContext()
                    , RecyclerView.VERTICAL, false));
            courseTab1RV.setAdapter(courseTab1Adapter);
            courseTab1Adapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                    // Looks up the id by position in courseTab1List, so that list must be the one
                    // handed to setNewData.
                    long courseTab1Id = courseTab1List.get(position).id;
                    onCourseTabChanged(courseTab1Id);
                }
            });
        }
        courseTab1Adapter.setNewData(courseTab1List);
        //默认选中第一个
        onCourseTabChanged(courseTab1Id != ID_DEFAULT ? courseTab1Id : ID_LIVE);
    }

    /**
     * tab1切换了
     */
    public void onCourseTabChanged(long courseTab1Id) {
        // Clicking the tab already selected does nothing, so no duplicate request is sent.
        if (courseTab1Adapter.selectedId == courseTab1Id) return;
        // Stops any running refresh or load-more and clears a no-more-data footer left by the
        // previous tab.
        resetSmartRefreshLayout(0);

        //判断选择的类型
        int courseTab = (int) courseTab1Id;
        courseTab1Adapter.selectedId = courseTab1Id;
        courseTab1Adapter.notifyDataSetChanged();
        currentPage = 1;//页码一定要从1开始
        switch (courseTab) {
            case (int) ID_LIVE://直播
                onlineTabLL.setVisibility(View.GONE);
                // A new adapter per switch drops rows from the previous tab; liveList may still be
                // null before the first fetch.
                liveAdapter = new CourseLiveAdapter(R.layout.item_course_live, liveList, getApplicationContext());
                courseRV.setLayoutManager(new LinearLayoutManager(getApplicationContext()
                        , RecyclerView.VERTICAL, false));
                // The grid spacing is only for the offline layout, so it is removed for the
                // vertical list.
                courseRV.removeItemDecoration(offlineDecoration);
                courseRV.setAdapter(liveAdapter);
                setCourseCount(0);
                getCourse(courseTab1Id, true);
                break;
            case (int) ID_OFFLINE://线下
                onlineTabLL.setVisibility(View.GONE);
                offlineAdapter = new CourseOfflineAdapter(R.layout.item_course_offline
                        , offlineList, CourseActivity.this, DefaultConfig.CourseActivity);
                // Offline courses show in a two-column grid.
                courseRV.setLayoutManager(new GridLayoutManager(courseRV.getContext(), 2));
                courseRV.removeItemDecoration(offlineDecoration);
                // Removing first keeps repeated switches to this tab from stacking the decoration.
                courseRV.addItemDecoration(offlineDecoration);
                courseRV.setAdapter(offlineAdapter);
                setCourseCount(0);
                getCourse(courseTab1Id, true);
                break;
            case (int) ID_ZHONGOU://中欧精品课
                onlineTabLL.setVisibility(View.GONE);
                // Same layout as the next entry; both use getOtherOnlines and differ only in the
                // source key that getCourse passes.
                zhongouAdapter = new CourseOnlineAdapter(R.layout.item_course_online, CourseActivity.this, handler);
                courseRV.setLayoutManager(new LinearLayoutManager(getApplicationContext()
                        , RecyclerView.VERTICAL, false));
                courseRV.removeItemDecoration(offlineDecoration);
                courseRV.setAdapter(zhongouAdapter);
                setCourseCount(0);
                getCourse(courseTab1Id, true);
                break;
            case (int) ID_HAIER://海尔大学精品课
                onlineTabLL.setVisibility(View.GONE);
                haierAdapter = new CourseOnlineAdapter(R.layout.item_course_online, CourseActivity.this, handler);
                courseRV.setLayoutManager(new LinearLayoutManager(getApplicationContext()
                        , RecyclerView.VERTICAL, false));
                courseRV.removeItemDecoration(offlineDecoration);
                courseRV.setAdapter(haierAdapter);
                setCourseCount(0);
                getCourse(courseTab1Id, true);
                break;
            default://线上精品课(阿里资源课程)
                // Server tabs show the second row. The list stays empty until onCourseTab2Got
                // selects a second tab and that triggers getCourse.
                onlineTabLL.setVisibility(View.VISIBLE);
                aliAdapter = new CourseOnlineAliAdapter(R.layout.item_course_online, CourseActivity.this, handler);
                courseRV.setLayoutManager(new LinearLayoutManager(getApplicationContext()
                        , RecyclerView.VERTICAL, false));
                courseRV.removeItemDecoration(offlineDecoration);
                courseRV.setAdapter(aliAdapter);
                setCourseCount(0);
                presenter.getCourseTab2(courseTab1Id);
                break;
        }
    }

    /**
     * 获取课程
     */
    private void getCourse(long courseTab1Id, boolean isRefresh) {
        // Refresh asks for page 1 and resets currentPage. Load-more asks for currentPage + 1 but
        // leaves currentPage alone until the result arrives. Example: with currentPage 3,
        // load-more requests 4.
        int newPage = currentPage;
        if (isRefresh) {
            currentPage = 1;
            newPage = 1;
        } else {
            newPage += 1;
        }
        int courseTab = (int) courseTab1Id;
        switch (courseTab) {
            case (int) ID_LIVE://直播
                presenter.getLives(newPage, PAGE_ITEM_COUNT);
                break;
            case (int) ID_OFFLINE://线下
                presenter.getOfflines(newPage, PAGE_ITEM_COUNT);
                break;
            case (int) ID_ZHONGOU://中欧精品课
                // The two fixed online entries share one presenter call; the third argument picks
                // the source.
                presenter.getOtherOnlines(newPage, PAGE_ITEM_COUNT, "ceibs");
                break;
            case (int) ID_HAIER://海尔大学精品课
                presenter.getOtherOnlines(newPage, PAGE_ITEM_COUNT, "histudy");
                break;
            default://线上精品课(阿里资源课程)
                // The tab2 id sent is the current tab2 selection, which onCourseTab2Changed sets
                // before calling this. The "全部" entry carries the tab1 id, so for it both
                // arguments are equal.
                presenter.getAliOnlines(newPage, PAGE_ITEM_COUNT, courseTab1Adapter.selectedId, courseTab2Adapter.selectedId);
                break;
        }
    }

    /**
     * 获取到tab2
     */
    public void onCourseTab2Got(long courseTab1Id) {
        //判断获取列表时tab是否切换了
        if (courseTab1Adapter.selectedId != courseTab1Id) {
            Logg.e("tab1已切换，不再刷新tab2");
            return;
        }

        if (courseTab2List == null) {
            courseTab2List = new ArrayList<>();
        }
        //整一个全部到tab2第一个
        CourseCataloaueModel allM = new CourseCataloaueModel();
        allM.calName = "全部";
        allM.id = courseTab1Adapter.selectedId;//"全部"的id即一级类目的id
        // The first entry is set to that top tab, so selecting it requests the whole top category.
        courseTab2List.add(0, allM);

        if (courseTab2Adapter == null) {
            courseTab2Adapter = new CourseTab2Adapter();
            onlineTabRV.setLayoutManager(new LinearLayoutManager(getApplicationContext()
                    , RecyclerView.HORIZONTAL, false));
            onlineTabRV.setAdapter(courseTab2Adapter);
            courseTab2Adapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                    long courseTab2Id = courseTab2List.get(position).id;
                    onCourseTab2Changed(courseTab2Id);
                }
            });
        }
        // Without this reset, onCourseTab2Changed's repeat guard could skip the request when the
        // new choice equals the selection left from the previous top tab.
        courseTab2Adapter.selectedId = ID_DEFAULT;
        courseTab2Adapter.setNewData(courseTab2List);
        //没有指定时默认选中第一个（全部）
        long courseTab2Id = this.courseTab2Id == ID_DEFAULT ? courseTab2List.get(0).id : this.courseTab2Id;
        onCourseTab2Changed(courseTab2Id);

        //跳转时带过来的courseTab2Id
        if (this.courseTab2Id != ID_DEFAULT) {
            //跳转到指定的tab2位置
            for (int i = 0; i < courseTab2List.size(); i++) {
                if (this.courseTab2Id == courseTab2List.get(i).id) {
                    onlineTabRV.scrollToPosition(i);
                    break;
                }
            }
            // The intent value is used only once, so later top-tab switches fall back to the first
            // entry.
            this.courseTab2Id = ID_DEFAULT;
        }
    }

    /**
     * tab2切换了
     */
    public void onCourseTab2Changed(long courseTab2Id) {
        //重复点击
        if (courseTab2Adapter.selectedId == courseTab2Id) return;
        // Clears refresh and footer state left by the previous second tab.
        resetSmartRefreshLayout(0);

        //切换tab2
        courseTab2Adapter.selectedId = courseTab2Id;
        courseTab2Adapter.notifyDataSetChanged();
        currentPage = 1;//页码一定要从1开始
        // getCourse gets the second-tab id; unless it equals one of the fixed negative ids, it
        // takes the default branch.
        getCourse(courseTab2Id, true);
    }

    /**
     * 直播 --> 直播课程列表
     */
    public void onLivesGot() {
        // liveList is read as the page just fetched; if it is null, the page counts as empty.
        if (liveList == null) {
            liveList = new ArrayList<>();
        }
        //判断获取列表时tab是否切换了
        if (courseTab1Adapter.selectedId != ID_LIVE) {
            return;
        }

        // A load-more in progress means this result is the next page, so currentPage catches up
        // with what getCourse requested.
        if (smartRefreshLayout.isLoading()) {
            currentPage += 1;
        }
        changeSmartRefreshLayout(liveList.size());
        // Page 1 replaces all rows; later pages are appended.
        if (currentPage == PAGE_FIRST_INDEX) {
            smartRefreshLayout.finishRefresh();
            smartRefreshLayout.resetNoMoreData();
            liveAdapter.setNewData(liveList);
        } else {
            liveAdapter.addData(liveList);
        }
        // The count is the number of rows shown so far, not a server total.
        setCourseCount(liveAdapter.getItemCount());
    }

    /**
     * 直播 --> 订单变化(这里简单刷新下列表)
     */
    public void onLiveOrdered() {
        // Redraws the existing rows only; nothing is fetched again.
        liveAdapter.notifyDataSetChanged();
    }

    /**
     * 线下 --> 线下课程列表
     */
    public void onOfflinesGot() {
        if (offlineList == null) {
            offlineList = new ArrayList<>();
        }
        //判断获取列表时tab是否切换了
        if (courseTab1Adapter.selectedId != ID_OFFLINE) {
            return;
        }

        if (smartRefreshLayout.isLoading()) {
            currentPage += 1;
        }
        // The refresh layout is settled before rows change; page 1 also clears the no-more-data
        // footer.
        changeSmartRefreshLayout(offlineList.size());
        if (currentPage == PAGE_FIRST_INDEX) {
            offlineAdapter.setNewData(offlineList);
        } else {
            offlineAdapter.addData(offlineList);
        }
        setCourseCount(offlineAdapter.getItemCount());
    }

    /**
     * 线下 --> 订单变化(这里简单刷新下列表)
     */
    public void onOfflineOrdered() {
        offlineAdapter.notifyDataSetChanged();
    }

    /**
     * 中欧精品课
     */
    public void onZhongouOnlinesGot() {
        if (zhongouList == null) {
            zhongouList = new ArrayList<>();
        }
        //判断获取列表时tab是否切换了
        if (courseTab1Adapter.selectedId != ID_ZHONGOU) {
            return;
        }

        if (smartRefreshLayout.isLoading()) {
            currentPage += 1;
        }
        changeSmartRefreshLayout(zhongouList.size());
        if (currentPage == PAGE_FIRST_INDEX) {
            zhongouAdapter.setNewData(zhongouList);
        } else {
            zhongouAdapter.addData(zhongouList);
        }
        setCourseCount(zhongouAdapter.getItemCount());
    }

    /**
     * 海尔大学精品课
     */
    public void onHaierOnlinesGot() {
        if (haierList == null) {
            haierList = new ArrayList<>();
        }
        //判断获取列表时tab是否切换了
        if (courseTab1Adapter.selectedId != ID_HAIER) {
            return;
        }

        if (smartRefreshLayout.isLoading()) {
            currentPage += 1;
        }
        changeSmartRefreshLayout(haierList.size());
        if (currentPage == PAGE_FIRST_INDEX) {
            haierAdapter.setNewData(haierList);
        } else {
            haierAdapter.addData(haierList);
        }
        setCourseCount(haierAdapter.getItemCount());
    }

    /**
     * 阿里资源库 --> 课程列表
     */
    public void onAliOnlinesGot(int pageNo, long courseTab1Id, long courseTab2Id, List<ResourceCourseDTO> courseList) {
        //判断获取列表时tab是否切换了
        if (courseTab1Adapter.selectedId != courseTab1Id) {
            Logg.e("tab1已切换，不再刷新列表");
            return;
        }
        //判断获取列表时tab是否切换了
        if (courseTab2Adapter.selectedId != courseTab2Id) {
            Logg.e("tab2已切换，不再刷新列表");
            return;
        }
        if (courseList == null) {
            courseList = new ArrayList<>();
        }

        // The page number comes from the response rather than isLoading, so currentPage matches
        // the page the rows belong to.
        currentPage = pageNo;
        changeSmartRefreshLayout(courseList.size());
        // As in the other callbacks, page 1 replaces the rows and later pages append.
        if (currentPage == PAGE_FIRST_INDEX) {
            aliAdapter.setNewData(courseList);
        } else {
            aliAdapter.addData(courseList);
        }
        setCourseCount(aliAdapter.getItemCount());
    }

    /**
     * 切换smartRefreshLayout
     * 一、将footer回位，即下拉加载也可能要回位
     * 二、将上次footer底部的no more data消除
     */
    public void changeSmartRefreshLayout(int listSize) {
        //无论有没有数据都开启加载更多功能
        smartRefreshLayout.setEnableLoadMore(true);
        // Page 1 ends the refresh and clears any no-more-data footer. On later pages only an empty
        // result stops loading. Example: page 3 with 0 rows shows the no-more-data footer; page 3
        // with 4 rows just ends the load and leaves load-more on.
        if (currentPage == PAGE_FIRST_INDEX) {
            smartRefreshLayout.finishRefresh();
            //重置没有更多数据为false --> 切换tab不会显示没有更多数据字眼情况
            smartRefreshLayout.resetNoMoreData();
        } else if (listSize == 0) {//没有更多数据
            smartRefreshLayout.finishLoadMoreWithNoMoreData();
        } else {
            smartRefreshLayout.finishLoadMore();
        }
    }

    /**
     * 重置smartRefreshLayout
     */
    public void resetSmartRefreshLayout(int listSize) {
        // Stops both animations and clears the no-more-data footer, whatever state the layout is
        // in.
        smartRefreshLayout.finishRefresh();
        smartRefreshLayout.resetNoMoreData();
        smartRefreshLayout.finishLoadMore();
    }
    /**
     * 设置课程数量
     */
    private void setCourseCount(int listSize) {
        // Writes the count into the fixed Chinese label, e.g. 共10个内容 for ten rows.
        countT.setText("共" + listSize + "个内容");
    }

    @Override
    public void onHandleMessage(Message msg) {

    }

    public void refresh() {

    }
}

/*
 * Shows the courses of one category, titled from the launching intent, under a row of second-level
 * catalogue tabs. Startup asks the presenter for the tabs. The reply adds an "all" tab that
 * carries the category id itself and selects it, which loads the first page of courses. Tab
 * clicks, pull-to-refresh and load-more all end in getCourse, which requests page currentPage of
 * the selected tab. The presenter then calls onAliOnlineGot, which replaces or appends rows and
 * settles the refresh layout. currentPage is shared by the request and response paths, so each
 * trigger sets it before calling getCourse.
 */
package com.eldevan.smarthomelearn.module.main;

import android.content.Intent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.eldevan.smarthomelearn.module.adapter.CourseOnlineAliAdapter;
import com.eldevan.smarthomelearn.module.adapter.CourseTab2Adapter;
import com.eldevan.smarthomelearn.module.base.BaseActivity;
import com.eldevan.smarthomelearn.rpc.model.CourseCataloaueModel;
import com.eldevan.smarthomelearn.rpc.model.ResourceCourseDTO;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.haier.lime.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class CourseCommActivity extends BaseActivity<CourseCommPresenter> {
    @BindView(R.id.backImgBtn)
    ImageButton backImgBtn;
    @BindView(R.id.titleT)
    TextView titleT;
    @BindView(com.eldevan.smarthomelearn.R.id.countT)
    TextView countT;
    @BindView(com.eldevan.smarthomelearn.R.id.courseRV)
    RecyclerView courseRV;

    @BindView(com.eldevan.smarthomelearn.R.id.courseTab2RV)
    RecyclerView courseTab2RV;
    /**
     * Stays null until the first tab list arrives, and the refresh handlers test for that. Its
     * selectedId is the catalogue whose courses are shown.
     */
    CourseTab2Adapter courseTab2Adapter;
    /**
     * Public because the presenter assigns the server's tab list here before calling
     * onCourseTab2Got.
     */
    public List<CourseCataloaueModel> courseTab2List;
    @BindView(com.eldevan.smarthomelearn.R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    private CourseOnlineAliAdapter aliOnlineAdapter;
    /**
     * Category id from the intent, 0 when the extra is absent. It is used for the tab request and
     * as the id of the "all" tab.
     */
    private int cateId;
    final int PAGE_FIRST = 1;
    /**
     * Page size sent with every course request.
     */
    final int SIZE = 10;
    /**
     * Page of the latest request. It is reset to PAGE_FIRST on refresh or a tab change and
     * incremented on load-more.
     */
    int currentPage = PAGE_FIRST;


    @Override
    protected CourseCommPresenter registPresenter() {
        return new CourseCommPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return com.eldevan.smarthomelearn.R.layout.activity_course_comm;
    }

    @Override
    protected void init() {
        backImgBtn.setOnClickListener(v->{
            VdsAgent.lambdaOnClick(v);
            finish();
        });
        // The refresh listeners are set up before the tab request starts.
        initSmartRefreshLayout();
        Intent intent = getIntent();
        String name = intent.getStringExtra("name");
        titleT.setText(name);
        cateId = intent.getIntExtra("id", 0);
        presenter.getCourseTab2(cateId);
    }
    /**
     * 初始化智能刷新布局
     * */
    private void initSmartRefreshLayout() {
        smartRefreshLayout.setRefreshHeader(new ClassicsHeader(getContext()));
        smartRefreshLayout.setRefreshFooter(new ClassicsFooter(getContext()));
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                //需等二级目录初始化完成后才能加载课程
                if (null == courseTab2Adapter) {
                    // Ends the spinner so the layout does not stay stuck refreshing when there is
                    // nothing to load yet.
                    resetSmartRefreshLayout();
                    return;
                }
                currentPage = PAGE_FIRST;
                getCourse();
            }
        });
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                if (null == courseTab2Adapter) {
                    resetSmartRefreshLayout();
                    return;
                }
                // After page 1 has loaded, load-more asks for page 2 with 10 items, then page 3,
                // and so on.
                currentPage++;
                getCourse();
            }
        });
    }

    /**
     * 显示阿里云在线课程
     * */
    public void onAliOnlineGot(int pageN, List<ResourceCourseDTO> list, Long total) {
        // pageN is the page the response was for. Each first-page response builds and attaches a
        // new adapter, so a refresh drops the old rows.
        if (pageN == PAGE_FIRST) {
            aliOnlineAdapter = new CourseOnlineAliAdapter(com.eldevan.smarthomelearn.R.layout.item_course_online, this, handler);
            courseRV.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
            courseRV.setAdapter(aliOnlineAdapter);
        }
        // Whether rows are replaced or appended depends on currentPage, not pageN.
        if (currentPage == PAGE_FIRST) {
            aliOnlineAdapter.setNewInstance(list);
        } else {
            aliOnlineAdapter.addData(list);
        }
        setCourseCount(total);
        changeSmartRefreshLayout(list.size());
    }

    /**
     * 根据结果集变更智能刷新
     * */
    public void changeSmartRefreshLayout(int dataSize) {
        //重新启用加载更多
        smartRefreshLayout.setEnableLoadMore(true);
        if (currentPage == PAGE_FIRST) {
            smartRefreshLayout.finishRefresh();
            // Clears an earlier no-more state so load-more works again after a refresh or tab
            // switch.
            smartRefreshLayout.resetNoMoreData();
        } else {
            // Only later pages can end the list: page 3 returning 0 items shows the no-more
            // footer, while a short page such as 4 of 10 still allows another load-more.
            if (dataSize == 0) {
                smartRefreshLayout.finishLoadMoreWithNoMoreData();
            } else {
                smartRefreshLayout.finishLoadMore();
            }
        }
    }

    /**
     * 重置智能刷新
     * */
    public void resetSmartRefreshLayout() {
        // Used before a tab switch and when a request cannot run or fails. It stops both the
        // refresh and load-more animations.
        smartRefreshLayout.finishRefresh();
        smartRefreshLayout.resetNoMoreData();
        smartRefreshLayout.finishLoadMore();
    }

    /**
     * 设置个数
     * */
    private void setCourseCount(Long total) {
        // total is the server's count, not the number of rows loaded so far.
        String text = "共"+total+"个内容";
        countT.setText(text);
    }

    /**
     * 显示二级TAB栏：全部
     * */
    public void onCourseTab2Got() {
        // Covers a null tab list from the server, so the "all" tab still appears on its own.
        if (null == this.courseTab2List) {
            courseTab2List = new ArrayList<>();
        }
        CourseCataloaueModel model = new CourseCataloaueModel();
        model.calName = "全部";
        model.id = Long.valueOf(cateId);
        // Placed at index 0 so it is the tab selected by default below.
        courseTab2List.add(0, model);

        //构建adapter并自动全选触发对应的分类课程列表显示
        if (null == courseTab2Adapter) {
            courseTab2Adapter = new CourseTab2Adapter();
            courseTab2RV.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
            courseTab2RV.setAdapter(courseTab2Adapter);
            courseTab2Adapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                    Long id = courseTab2List.get(position).id;
                    // A different tab restarts at the first page. Re-clicking the current tab
                    // leaves the page alone, and onCourseTab2Changed ignores it.
                    if (id.longValue() != courseTab2Adapter.selectedId) {
                        currentPage = PAGE_FIRST;
                    }
                    onCourseTab2Changed(id);
                }
            });
        }
        courseTab2Adapter.setNewInstance(courseTab2List);
        //首次默认选中第一个
        onCourseTab2Changed(courseTab2List.get(0).id);
    }
    /**
     * Skips the current tab. Otherwise it stops any spinner, records the selection, redraws the
     * highlight and fetches courses using the current page.
     */
    public void onCourseTab2Changed(long tab2CatalogueId) {
        //若是点击选中当前正在显示的则不做任何操作
        if (courseTab2Adapter.selectedId == tab2CatalogueId) {
            return;
        }
        resetSmartRefreshLayout();
        courseTab2Adapter.selectedId = tab2CatalogueId;
        courseTab2Adapter.notifyDataSetChanged();
        getCourse();
    }
    private void getCourse() {
        // Requires courseTab2Adapter to be non-null; the refresh handlers check this before
        // calling.
        presenter.getAliOnlines(courseTab2Adapter.selectedId, currentPage, SIZE);
    }
}

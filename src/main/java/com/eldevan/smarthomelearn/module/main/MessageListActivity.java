/*
 * Shows a paged message list whose kind comes from the "contentType" intent extra: "0" for system
 * messages and "1" for the learning helper, while any other value leaves the title unset and no
 * adapter attached. Pull-to-refresh and load-more both go through getList, which tracks
 * currentPage and asks MessageListPresenter for a page of SIZE items. The presenter answers on its
 * handler with either onListGot or resetSmartRefreshLayout. onListGot hands the page to the
 * adapter for the current type, replacing the data on page 1 and appending on later pages, and
 * changeSmartRefreshLayout then settles the refresh and load-more indicators.
 */
package com.eldevan.smarthomelearn.module.main;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.eldevan.smarthomelearn.constants.StaticMethods;
import com.eldevan.smarthomelearn.model.bean.MyMessageSystem;
import com.eldevan.smarthomelearn.module.adapter.MessageHelperAdapter;
import com.eldevan.smarthomelearn.module.adapter.MessageSystemAdapter;
import com.eldevan.smarthomelearn.module.base.BaseActivity;
import com.eldevan.smarthomelearn.rpc.model.SysUserMessageDTO;
import com.eldevan.smarthomelearn.utils.MyItemDecoration;
import com.haier.lime.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class MessageListActivity extends BaseActivity<MessageListPresenter> {

    @BindView(R.id.backImgBtn)
    ImageButton backImgBtn;
    /**
     * Read once in init and sent with every request; it selects which adapter, title and empty
     * image are used.
     */
    String contentType;

    /**
     * Pages are numbered from 1; changeSmartRefreshLayout treats a reply of exactly SIZE items as
     * a sign that more pages exist.
     */
    final int PAGE_FIRST = 1;
    final int SIZE = 10;

    /**
     * The page last asked for; getList advances it before a load-more request, and
     * resetSmartRefreshLayout steps it back when that page brings nothing.
     */
    int currentPage = PAGE_FIRST;

    @BindView(R.id.titleT)
    TextView titleT;
    //刷新控件
    @BindView(com.eldevan.smarthomelearn.R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;

    //recyclerview
    @BindView(com.eldevan.smarthomelearn.R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * Each adapter is created lazily by its show method, so only the one matching contentType is
     * ever built.
     */
    MessageSystemAdapter systemAdapter;
    MessageHelperAdapter helperAdapter;

    @Override
    protected MessageListPresenter registPresenter() {
        return new MessageListPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return com.eldevan.smarthomelearn.R.layout.activity_message;
    }

    @Override
    protected void init() {
        // The intent must carry extras holding contentType, since getExtras() is dereferenced
        // directly here.
        contentType = getIntent().getExtras().getString("contentType");

        if ("0".equals(contentType)) {
            //系统消息
            titleT.setText("系统消息");
            // A null list builds the adapter, layout manager and divider, and runs
            // resetSmartRefreshLayout so the indicators start idle before the first page arrives.
            showSystemList(null,PAGE_FIRST);
        } else if ("1".equals(contentType)) {
            //学习助手
            titleT.setText("学习助手");
            showHelperList(null,PAGE_FIRST);
        }

        //设置刷新控件
        initSmartRefreshLayout();
        // The first request always starts at PAGE_FIRST and resets currentPage.
        getList(true);

    }

    private void initSmartRefreshLayout() {
        smartRefreshLayout.setRefreshHeader(new ClassicsHeader(getContext()));
        smartRefreshLayout.setRefreshFooter(new ClassicsFooter(getContext()));

        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refresh) {
                getList(true);
            }
        });

        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refresh) {
                // Load-more only advances a page when the adapter already holds at least SIZE
                // items. With fewer, for example 7, hasMore is false and getList(true) reloads
                // page 1 instead.
                boolean hasMore = recyclerView.getAdapter() != null && recyclerView.getAdapter().getItemCount() >= SIZE;
                getList(!hasMore);
            }

        });

    }

    /**
     * For example, currentPage 2 with isRefresh false sends a request for page 3 of 10 items;
     * isRefresh true always asks for page 1 and resets the counter.
     */
    private void getList(boolean isRefresh) {
        int page = PAGE_FIRST;

        if (isRefresh) {
            page = PAGE_FIRST;
            currentPage = PAGE_FIRST;
        } else {
            currentPage++;
            page = currentPage;
        }

        presenter.getList(contentType, page, SIZE);

    }

    /**
     * The presenter calls this on its handler. A null list means the reply had no data object and
     * only resets the indicators; types other than "0" and "1" are ignored.
     */
    public void onListGot(String contentType, List<SysUserMessageDTO> list, int page) {
        if ("0".equals(contentType)) {
            //系统消息
            showSystemList(list, page);
        } else if ("1".equals(contentType)) {
            //学习助手
            showHelperList(list, page);
        }

    }

    private void showSystemList(List<SysUserMessageDTO> list, int page) {
        if (systemAdapter == null) {
            systemAdapter = new MessageSystemAdapter(MessageListActivity.this);
            systemAdapter.setEmptyView(StaticMethods.getEmptyView(this,com.eldevan.smarthomelearn.R.mipmap.empty_message_system));

            // The layout manager and divider are set inside the null check, so later pages do not
            // add the divider again.
            recyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext(),RecyclerView.VERTICAL,false));
            MyItemDecoration divider = new MyItemDecoration(MessageListActivity.this, 0, 0, 20, 0, 0, 0);
            recyclerView.addItemDecoration(divider);
            recyclerView.setAdapter(systemAdapter);
        }

        if (list == null) {
            resetSmartRefreshLayout();
        } else {
            changeSmartRefreshLayout(list.size(), page);
            // Each DTO is wrapped in MyMessageSystem for the system adapter, whereas the helper
            // adapter receives the DTO list directly.
            List<MyMessageSystem> newList = new ArrayList<>();
            for (SysUserMessageDTO s : list) {
                newList.add(new MyMessageSystem(s));
            }
            // Page 1 replaces the adapter data, so a refresh drops earlier pages; every later page
            // is appended.
            if (page == 1) {
                systemAdapter.setNewData(newList);
            } else {
                systemAdapter.addData(newList);
            }
        }
    }

    private void showHelperList(List<SysUserMessageDTO> list, int page) {
        if (helperAdapter == null) {
            helperAdapter = new MessageHelperAdapter(MessageListActivity.this);
            helperAdapter.setEmptyView(StaticMethods.getEmptyView(this,com.eldevan.smarthomelearn.R.mipmap.empty_message_helper));

            recyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext(), RecyclerView.VERTICAL, false));
            MyItemDecoration divider = new MyItemDecoration(MessageListActivity.this, 0, 0, 20, 0, 0, 0);
            recyclerView.addItemDecoration(divider);
            recyclerView.setAdapter(helperAdapter);
        }

        if (list == null) {
            resetSmartRefreshLayout();
        } else {
            changeSmartRefreshLayout(list.size(), page);
            if (page == 1) {
                helperAdapter.setNewData(list);
            } else {
                helperAdapter.addData(list);
            }

        }
    }

    /**
     * Load-more is re-enabled on every reply. On page 1 both indicators stop whatever the length;
     * on later pages, 10 items with SIZE 10 keeps load-more open, while 4 items marks the list as
     * having no more data.
     */
    public void changeSmartRefreshLayout(int length,int page) {
        smartRefreshLayout.setEnableLoadMore(true);
        if (page == 1) {
            smartRefreshLayout.finishRefresh();
            smartRefreshLayout.finishLoadMore();
        } else {
            //如果一页长度等于size就表示还有数据
            if (length  == SIZE) {
                smartRefreshLayout.finishLoadMore();
            } else {
                smartRefreshLayout.finishLoadMoreWithNoMoreData();
            }

        }
    }

    /**
     * Stops both indicators and clears the no-more-data state, so load-more can be tried again
     * after a null list or a failed request; the page that brought nothing is asked for again.
     */
    public void resetSmartRefreshLayout() {
        // For example, if page 3 brings nothing, currentPage drops to 2 and the next load-more
        // asks for page 3 again; it never drops below PAGE_FIRST.
        if (currentPage > PAGE_FIRST) currentPage--;
        smartRefreshLayout.finishRefresh();
        smartRefreshLayout.resetNoMoreData();
        smartRefreshLayout.finishLoadMore();
    }

    /**
     * ButterKnife routes taps here through the binding's DebouncingOnClickListener.
     */
    @OnClick({R.id.backImgBtn})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.backImgBtn) {
            onGoback();
        }
    }
}

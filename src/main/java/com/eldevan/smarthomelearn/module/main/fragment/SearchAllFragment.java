/*
 * Shows the combined "all" page of a search screen, with six result sections. init reads the
 * current search text from NewSearchActivity and calls searchAll. setResult then stores a
 * SuperSearchVo and either redraws every section or, on load-more, refreshes only the offline
 * section. Each show method hides its section when the list is empty, keeps at most the first four
 * items and binds them to a RecyclerView. It also sets the section's "more" view to switch the
 * activity to tab index 1 through 6. The camp section also starts a one-second CountDownTimer that
 * counts camp end times down and calls refresh when one expires; that timer is replaced on every
 * redraw and cancelled in onDestroyView.
 */
package com.eldevan.smarthomelearn.module.main.fragment;

import android.os.CountDownTimer;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.eldevan.smarthomelearn.R;
import com.eldevan.smarthomelearn.constants.User;
import com.eldevan.smarthomelearn.module.adapter.CourseLiveAdapter;
import com.eldevan.smarthomelearn.module.adapter.CourseMomentsAdapter;
import com.eldevan.smarthomelearn.module.adapter.CourseNewsAdapter;
import com.eldevan.smarthomelearn.module.adapter.CourseOfflineAdapter;
import com.eldevan.smarthomelearn.module.adapter.CourseOnlineAliAdapter;
import com.eldevan.smarthomelearn.module.adapter.DefaultConfig;
import com.eldevan.smarthomelearn.module.adapter.HomeTrainAdapterNew;
import com.eldevan.smarthomelearn.module.base.BaseFragment;
import com.eldevan.smarthomelearn.module.main.NewSearchActivity;
import com.eldevan.smarthomelearn.module.main.NewSearchAllPresenter;
import com.eldevan.smarthomelearn.rpc.model.LiveCourseDTO;
import com.eldevan.smarthomelearn.rpc.model.MomentsDTO;
import com.eldevan.smarthomelearn.rpc.model.OfflineCourseResDTO;
import com.eldevan.smarthomelearn.rpc.model.PostNewsDTO;
import com.eldevan.smarthomelearn.rpc.model.ResourceCourseDTO;
import com.eldevan.smarthomelearn.rpc.model.SuperSearchVo;
import com.eldevan.smarthomelearn.rpc.model.TraningCampDTO;
import com.eldevan.smarthomelearn.utils.DateUtil;
import com.eldevan.smarthomelearn.utils.MyItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class SearchAllFragment extends BaseFragment<NewSearchAllPresenter> {

    /**
     * Set to rootView in init; every section lookup goes through it, so no show method may run
     * before init.
     */
    private View viewAll;
    /**
     * Shown only when the six result lists together hold zero items; otherwise hidden.
     */
    private View emptyAll;
    private List<TraningCampDTO> campCourseList;
    private List<PostNewsDTO> newsCourseList;
    private List<MomentsDTO> momentsCourseList;
    private List<LiveCourseDTO> liveCourseList;
    private List<ResourceCourseDTO> xsCourseList;


    /**
     * Unlike the other section lists, this one is created once and cleared in place, because
     * mOfflineAdapter is built over this same instance and a load-more only calls
     * notifyDataSetChanged on it.
     */
    private List<OfflineCourseResDTO> offlineCourseList = new ArrayList<>();
    /**
     * Created in init with fixed spacing values; the offline and camp sections remove it before
     * adding it, so repeated redraws never stack it on one RecyclerView.
     */
    MyItemDecoration itemDecoration;

    private CourseOfflineAdapter mOfflineAdapter;
    CourseOnlineAliAdapter onlineAdapter;
    CourseLiveAdapter liveAdapter;
    CourseMomentsAdapter momentsAdapter;
    CourseNewsAdapter newsAdapter;
    CourseOfflineAdapter offlineAdapter;


    /**
     * At most one timer is kept: showCampCourses cancels the previous one before creating a new
     * one, and onDestroyView cancels it and nulls the field.
     */
    private CountDownTimer countDownTimer;

    /**
     * Latest search result; showResult reads its lists, so setResult stores it before drawing.
     */
    private SuperSearchVo data;


    public void searchAll(String key, boolean isLoadMore) {
        // The fixed arguments 1 and Integer.MAX_VALUE are passed with every key, and isLoadMore is
        // forwarded to the presenter unchanged.
        presenter.searchAll(key, 1, Integer.MAX_VALUE, isLoadMore);
    }

    public void setResult(SuperSearchVo
                                  data, boolean isLoadMore) {
        this.data = data;
        // Load-more redraws only the offline section, reusing its adapter; the notify calls are
        // posted through runOnUiThread so they reach the adapters on the main thread.
        if (isLoadMore) {
            showOfflineCourses(viewAll.findViewById(R.id.search_offline_LL), data.offlineList,
                    viewAll.findViewById(R.id.search_offline_RV), true);
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    newsAdapter.notifyDataSetChanged();
                    if (offlineAdapter != null) offlineAdapter.notifyDataSetChanged();
                }
            });
        } else {
            showResult();
        }
    }

    private void showResult() {
        // The lists are read with size() here, so each must be non-null; for example, counts 0, 3,
        // 0, 0, 0, 0 add up to 3 and hide the empty view.
        if (data.xsList.size() + data.offlineList.size()
                + data.liveList.size() + data.campList.size() + data.newsList.size() + data.momentsList.size() > 0) {
            emptyAll.setVisibility(View.GONE);
        } else {
            emptyAll.setVisibility(View.VISIBLE);
        }
        // findViewById on a View also matches the view itself. The other sections pass their own
        // container as the first argument and still find it inside their method; this one passes
        // the root view instead.
        showXSCourses(viewAll, data.xsList, viewAll.findViewById(R.id.search_xs_RV));
        showOfflineCourses(viewAll.findViewById(R.id.search_offline_LL), data.offlineList,
                viewAll.findViewById(R.id.search_offline_RV), false);
        showLiveCourses(viewAll.findViewById(R.id.search_live_LL), data.liveList,
                viewAll.findViewById(R.id.search_live_RV));
        showCampCourses(viewAll.findViewById(R.id.search_camp_LL), data.campList,
                viewAll.findViewById(R.id.search_camp_RV));
        showMomentsCourses(viewAll.findViewById(R.id.search_moments_LL), data.momentsList,
                viewAll.findViewById(R.id.search_moments_RV));
        showNewsCourses(viewAll.findViewById(R.id.search_news_LL), data.newsList,
                viewAll.findViewById(R.id.search_news_RV));
    }

    public void showXSCourses(View viewAll, List<ResourceCourseDTO> data, RecyclerView rv) {
        View ll = viewAll.findViewById(R.id.search_xs_LL);
        View more = viewAll.findViewById(R.id.search_xs_more);
        if (data == null || data.isEmpty()) {
            ll.setVisibility(View.GONE);
        } else {
            ll.setVisibility(View.VISIBLE);
        }
        xsCourseList = new ArrayList<>();
        // Keeps a preview of at most four items: 7 results give items 0 to 3, while 2 results give
        // both.
        if (data.size() >= 4) {
            for (int i = 0; i < 4; i++) {
                xsCourseList.add(data.get(i));
            }
        } else {
            xsCourseList.addAll(data);
        }
        // The adapter is built once and reused across searches; setNewData below swaps in the new
        // preview list.
        if (onlineAdapter == null) {
            onlineAdapter = new CourseOnlineAliAdapter(R.layout.item_course_online, getActivity(), null);
        }
        rv.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        // This vertical list never gets the spacing decoration, so any earlier copy is removed.
        rv.removeItemDecoration(itemDecoration);
        rv.setAdapter(onlineAdapter);
        onlineAdapter.setNewData(xsCourseList);
        // Each redraw replaces the listener on the same "more" view, so only one is active; 1 is
        // the tab index for this section.
        more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((NewSearchActivity) getActivity()).currentItem(1);
            }
        });
    }

    public void showOfflineCourses(View viewAll, List<OfflineCourseResDTO> data, RecyclerView rv, boolean isLoadMore) {
        View ll = viewAll.findViewById(R.id.search_offline_LL);
        View more = viewAll.findViewById(R.id.search_offline_more);
        if (data == null || data.isEmpty()) {
            ll.setVisibility(View.GONE);
        } else {
            ll.setVisibility(View.VISIBLE);
        }
        // Clearing rather than replacing keeps the list that mOfflineAdapter was built over, so
        // the load-more branch sees the new items.
        offlineCourseList.clear();
        if (data.size() >= 4) {
            for (int i = 0; i < 4; i++) {
                offlineCourseList.add(data.get(i));
            }
        } else {
            offlineCourseList.addAll(data);
        }
        // A full result builds a fresh adapter on a two-column grid. Load-more only notifies the
        // existing adapter, so it needs a full redraw to have run first.
        if (!isLoadMore) {
            mOfflineAdapter = new CourseOfflineAdapter(R.layout.item_course_offline, offlineCourseList, getActivity(), DefaultConfig.SearchActivity);
            rv.setLayoutManager(new GridLayoutManager(rv.getContext(), 2));
            // Removing before adding leaves exactly one decoration on the grid, however many times
            // this runs.
            rv.removeItemDecoration(itemDecoration);
            rv.addItemDecoration(itemDecoration);
            rv.setAdapter(mOfflineAdapter);
            mOfflineAdapter.setNewData(offlineCourseList);
        } else {
            mOfflineAdapter.notifyDataSetChanged();
        }

        more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((NewSearchActivity) getActivity()).currentItem(2);
            }
        });
    }


    public void showLiveCourses(View viewAll, List<LiveCourseDTO> data, RecyclerView rv) {
        View ll = viewAll.findViewById(R.id.search_live_LL);
        View more = viewAll.findViewById(R.id.search_live_more);
        if (data == null || data.isEmpty()) {
            ll.setVisibility(View.GONE);
        } else {
            ll.setVisibility(View.VISIBLE);
        }
        liveCourseList = new ArrayList<>();
        if (data.size() >= 4) {
            for (int i = 0; i < 4; i++) {
                liveCourseList.add(data.get(i));
            }
        } else {
            liveCourseList.addAll(data);
        }
        if (liveAdapter == null) {
            liveAdapter = new CourseLiveAdapter(R.layout.item_course_live, liveCourseList, getActivity());
        }
        rv.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        rv.removeItemDecoration(itemDecoration);
        rv.setAdapter(liveAdapter);
        liveAdapter.setNewData(liveCourseList);
        more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((NewSearchActivity) getActivity()).currentItem(3);
            }
        });

    }


    public void showCampCourses(View viewAll, List<TraningCampDTO> data, RecyclerView rv) {
        View ll = viewAll.findViewById(R.id.search_camp_LL);
        View more = viewAll.findViewById(R.id.search_camp_more);
        if (data == null || data.isEmpty()) {
            ll.setVisibility(View.GONE);
        } else {
            ll.setVisibility(View.VISIBLE);
        }
        campCourseList = new ArrayList<>();
        if (data.size() >= 4) {
            for (int i = 0; i < 4; i++) {
                campCourseList.add(data.get(i));
            }
        } else {
            campCourseList.addAll(data);
        }
        long nowMills = System.currentTimeMillis();
        // diff counts down only for camps with isSet == 1 whose gmtEnd is still ahead. Past camps
        // get a diff outside the refresh window, and unset camps keep whatever diff they had.
        for (TraningCampDTO camp : campCourseList) {
            if (camp.isSet == 1) {
                // gmtEnd is parsed with the pattern "yyyy-MM-dd HH:mm:ss". If it is 90 seconds
                // ahead, diff becomes 90000; if it has already passed, diff becomes -2000.
                long end = DateUtil.dateToStamp(camp.gmtEnd, "yyyy-MM-dd HH:mm:ss");
                if (nowMills < end) {
                    camp.diff = end - nowMills;//结束距离现在有多久
                } else {
                    camp.diff = -1000 * 2;
                }
            }
        }

        // A new adapter is made on every redraw, and both the click listener and the timer below
        // capture this instance.
        HomeTrainAdapterNew homeTrainAdapterNew = new HomeTrainAdapterNew(campCourseList, getActivity(), true);
        rv.setLayoutManager(new LinearLayoutManager(getActivity()));
        rv.removeItemDecoration(itemDecoration);

        rv.addItemDecoration(itemDecoration);
        rv.setAdapter(homeTrainAdapterNew);
        homeTrainAdapterNew.setNewInstance(campCourseList);
        more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((NewSearchActivity) getActivity()).currentItem(4);
            }
        });
        // Only taps on operateBtn are handled, and only after User.checkLogin() passes. The
        // presenter is called with the camp id only when status is 0 and the button shows one of
        // the two sign-up labels.
        homeTrainAdapterNew.addChildClickViewIds(R.id.operateBtn);
        homeTrainAdapterNew.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (!User.checkLogin()) return;
                TraningCampDTO item = (TraningCampDTO) homeTrainAdapterNew.getItem(position);
                if (item.status == 0) {
                    if ("报名".equals(item.btnText) || "取消报名".equals(item.btnText)) {
                        presenter.baoming(item.id);
                    }
                }
            }
        });
        // Stops the timer from an earlier redraw so that it no longer ticks against an adapter
        // that has been replaced.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        // The first literal is a long, so the product is computed without int overflow:
        // 864,000,000,000 ms, or 10,000 days. Ticking every 1000 ms, the timer in practice runs
        // until it is cancelled.
        countDownTimer = new CountDownTimer(1000L * 60 * 60 * 24 * 1000 * 10, 1000) {

            @Override
            public void onTick(long millisUntilFinished) {
                // Only camps with isSet == 1 are touched. A positive diff loses 1000 each tick. A
                // diff that reaches exactly 0, or lands between -2000 and 0, triggers one refresh
                // and is parked at -2000. Parked values are then ignored. For example, 2500
                // becomes 1500, then 500, then -500, which triggers a refresh and parks at -2000.
                for (TraningCampDTO s : homeTrainAdapterNew.getData()) {
                    if (s.isSet == 1) {
                        if (s.diff > 0)
                            s.diff -= 1000;
                        else if (s.diff == 0) {
                            // refresh(false) asks for a full new search with the current text
                            // rather than a load-more.
                            refresh(false);
                            s.diff = -1000 * 2;
                        } else if (s.diff < 0 && s.diff > -1000 * 2) {
                            refresh(false);
                            s.diff = -1000 * 2;
                        }

                    }
                }
                // Redraws every row each second so that the changed diff values become visible.
                homeTrainAdapterNew.notifyDataSetChanged();
            }

            @Override
            public void onFinish() {


            }
        };
        countDownTimer.start();

    }


    public void showMomentsCourses(View viewAll, List<MomentsDTO> data, RecyclerView rv) {
        View ll = viewAll.findViewById(R.id.search_moments_LL);
        View more = viewAll.findViewById(R.id.search_moments_more);
        if (data == null || data.isEmpty()) {
            ll.setVisibility(View.GONE);
        } else {
            ll.setVisibility(View.VISIBLE);
        }
        // The same four-item preview rule as the other sections applies; the adapter below is
        // created once and later fed through setNewData.
        momentsCourseList = new ArrayList<>();
        if (data.size() >= 4) {
            for (int i = 0; i < 4; i++) {
                momentsCourseList.add(data.get(i));
            }
        } else {
            momentsCourseList.addAll(data);
        }
        if (momentsAdapter == null) {
            momentsAdapter = new CourseMomentsAdapter(R.layout.item_course_moments, momentsCourseList, getActivity());
        }
        rv.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        rv.removeItemDecoration(itemDecoration);
        rv.setAdapter(momentsAdapter);
        momentsAdapter.setNewData(momentsCourseList);
        more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((NewSearchActivity) getActivity()).currentItem(5);
            }
        });
    }


    public void showNewsCourses(View viewAll, List<PostNewsDTO> data, RecyclerView rv) {
        View ll = viewAll.findViewById(R.id.search_news_LL);
        View more = viewAll.findViewById(R.id.search_news_more);
        if (data == null || data.isEmpty()) {
            ll.setVisibility(View.GONE);
        } else {
            ll.setVisibility(View.VISIBLE);
        }
        // The same four-item preview rule applies. The news adapter is created once and kept
        // across searches, and setUserVisibleHint and setResult reach it later.
        newsCourseList = new ArrayList<>();
        if (data.size() >= 4) {
            for (int i = 0; i < 4; i++) {
                newsCourseList.add(data.get(i));
            }
        } else {
            newsCourseList.addAll(data);
        }
        if (newsAdapter == null) {
            newsAdapter = new CourseNewsAdapter(R.layout.item_course_news, newsCourseList, getActivity());
        }

        rv.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        rv.removeItemDecoration(itemDecoration);
        rv.setAdapter(newsAdapter);
        newsAdapter.setNewData(newsCourseList);
        // Tab index 6 is the last of the six sections.
        more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((NewSearchActivity) getActivity()).currentItem(6);
            }
        });
    }


    public void showEmpty() {
        ((NewSearchActivity) getActivity()).showEmpty();
    }

    public void refresh(boolean isLoadMore) {
        // getActivity() returns null once the fragment is detached; in that case refresh does
        // nothing, so a timer tick arriving after detach cannot crash here.
        NewSearchActivity activity = (NewSearchActivity) getActivity();
        if (activity != null) {
            // Reads the live text of contentE on each call, so any edit the user made since the
            // last search is used.
            searchAll(activity.contentE.getText().toString(), isLoadMore);
        }
    }

    public void doLike(PostNewsDTO data) {
        // Hands the post to the presenter; this fragment redraws nothing by itself.
        presenter.like(data);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        Log.e("all-onHiddenChanged", isVisibleToUser + "");
        // When the tab is no longer visible, the news adapter is told to stop. Nothing is
        // restarted when the tab becomes visible again.
        if (!isVisibleToUser) {
            if (newsAdapter != null) newsAdapter.stop();
        }
    }

    @Override
    protected NewSearchAllPresenter registPresenter() {
        // The presenter gets this fragment, which is the only link between them shown here.
        return new NewSearchAllPresenter(this);
    }

    @Override
    protected void init() {
        // The root view is kept as viewAll so that all later section lookups use one parent.
        viewAll = rootView;
        emptyAll = viewAll.findViewById(R.id.search_empty_LL);
        // The item decoration has to exist before any search result is drawn, because both the
        // grid and the camp list add it.
        itemDecoration = new MyItemDecoration(getContext(), 8, 10, 10, 10, 16, 20);
        // The first search runs as soon as the view is set up, using the text already in the
        // activity's search field, and is not a load-more.
        searchAll(((NewSearchActivity) getActivity()).contentE.getText().toString(), false);
    }

    @Override
    protected int getLayoutId() {
        // The layout has to contain every section container, list, "more" view and the empty view
        // looked up above.
        return R.layout.item_search_result_all;
    }

    @Override
    public void onDestroyView() {
        // The timer is cancelled before super.onDestroyView so that no further tick updates the
        // camp adapter or calls refresh after the views are gone.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        super.onDestroyView();
    }

    public void showOfflinePingfen(String offlineCourseId) {
        // Ignored until the offline grid has been drawn at least once, because mOfflineAdapter is
        // only created on a full result.
        if (mOfflineAdapter != null)
            mOfflineAdapter.showPingfenDialog(offlineCourseId);

    }
}

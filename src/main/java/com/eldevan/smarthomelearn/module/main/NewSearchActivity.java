/*
 * Runs a search screen where pressing the search key, or tapping a history or hot-search chip,
 * saves the keyword through the presenter. It then swaps the tip panel for the results panel and
 * asks the fragment on the current tab to reload. The results area pairs a TabLayout with a
 * ViewPager that holds one SearchAllFragment followed by one SearchNomalFragment per entry of
 * types, and listeners keep the tabs and pages in step in both directions. The shared field
 * position, set when a page is selected, decides which fragment receives refresh, rating, like and
 * keyword-change calls. The activity registers with EventBus in init and unregisters in onDestroy,
 * and refreshes the current page when it receives the string event "offline_fresh".
 */
package com.eldevan.smarthomelearn.module.main;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.eldevan.smarthomelearn.R;
import com.eldevan.smarthomelearn.module.adapter.CourseOfflineAdapter;
import com.eldevan.smarthomelearn.module.base.BaseActivity;
import com.eldevan.smarthomelearn.module.main.fragment.SearchAllFragment;
import com.eldevan.smarthomelearn.module.main.fragment.SearchNomalFragment;
import com.eldevan.smarthomelearn.rpc.model.LiveCourseDTO;
import com.eldevan.smarthomelearn.rpc.model.MomentsDTO;
import com.eldevan.smarthomelearn.rpc.model.OfflineCourseResDTO;
import com.eldevan.smarthomelearn.rpc.model.PostNewsDTO;
import com.eldevan.smarthomelearn.rpc.model.ResourceCourseDTO;
import com.eldevan.smarthomelearn.utils.MyItemDecoration;
import com.eldevan.smarthomelearn.utils.lemon.UiUtils;
import com.eldevan.smarthomelearn.widget.FloatLayout;
import com.google.android.material.tabs.TabLayout;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.uuzuche.lib_zxing.activity.CodeUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements OnClickListener itself, so the cancel, clear-input and clear-history buttons all go
 * through the one switch in onClick.
 */
public class NewSearchActivity extends BaseActivity<NewSearchPresenter> implements View.OnClickListener{


    @BindView(R.id.cancel_Btn)
    Button cancelBtn;
    @BindView(R.id.content_E)
    public EditText contentE;
    @BindView(R.id.clearInput_ImgBtn)
    ImageButton clearInputImgBtn;
    @BindView(R.id.clearHistory_ImgBtn)
    ImageButton clearHistoryImgBtn;
    @BindView(R.id.histories_FL)
    FloatLayout historiesFL;
    @BindView(R.id.histories_CL)
    ConstraintLayout historiesCL;
    @BindView(R.id.hotSearch_FL)
    FloatLayout hotSearchFL;
    @BindView(R.id.hotSearch_CL)
    ConstraintLayout hotSearchCL;
    @BindView(R.id.searchTip_LL)
    LinearLayout searchTipLL;
    @BindView(R.id.onlineTabRV)
    RecyclerView coursesRV;
    @BindView(R.id.courses_LL)
    LinearLayout coursesLL;
    @BindView(R.id.circles_RV)
    RecyclerView circlesRV;
    @BindView(R.id.circles_LL)
    LinearLayout circlesLL;
    @BindView(R.id.result_NSV)
    NestedScrollView resultNSV;
    @BindView(R.id.resultLL)
    LinearLayout resultLL;
    @BindView(R.id.tabs)
    TabLayout tabs;
    @BindView(R.id.resultVP)
    ViewPager resultVP;
    /**
     * Fixed hot-search keywords filled in initView; each one becomes a chip that behaves exactly
     * like a history entry when tapped.
     */
    List<String> hotList;
    MyItemDecoration itemDecoration;
    @BindView(R.id.empty_LL)
    LinearLayout emptyLL;
    /**
     * 线上列表
     */
    private List<ResourceCourseDTO> xsCourseList;
    private List<OfflineCourseResDTO> offlineCourseList = new ArrayList<>();
    /**
     * 直播列表
     */
    private List<LiveCourseDTO> liveCourseList;
    /**
     * 训练营列表
     */
    private List<OfflineCourseResDTO> campCourseList;
    private View emptyAll;
    private View emptyV;
    /**
     * 动态
     */
    private List<MomentsDTO> momentsCourseList;
    /**
     * 圈子
     */
    private List<PostNewsDTO> newsCourseList;
    private RecyclerView courseRV;
    private CourseOfflineAdapter mOfflineAdapter;
    /**
     * Latest list read from the presenter by refreshHistory; each refresh replaces it instead of
     * editing it here.
     */
    List<String> historyList;
    /**
     * Index 0 holds the SearchAllFragment and indexes 1 to 6 hold one SearchNomalFragment per
     * entry of types, in order, so page i lines up with titles[i].
     */
    private List<Fragment> fragmentList = new ArrayList<>();
    private   SearchAllFragment searchAllFragment;
    private View viewAll;
    /**
     * Index of the page last reported by onPageSelected; it stays 0 until a page change is
     * reported, which sends calls to searchAllFragment.
     */
    private int position;

    /**
     * Kind keys handed to each SearchNomalFragment; types[k] backs page k+1, because page 0 is the
     * all-results page.
     */
    private final String[] types = {"xs", "offline", "live", "camp", "moment", "news"};
    /**
     * Tab labels; their count of 7 sets both the number of tabs and the pager's page count, which
     * matches one all-results page plus six typed pages.
     */
    private final String[] titles = {"全部", "线上课", "线下课", "直播课", "训练营","圈子","圈子动态"};

    /**
     * Built lazily on the first clear-history tap and reused for every later tap.
     */
    AlertDialog clearHistoryAlert;

    @Override
    protected NewSearchPresenter registPresenter() {
        return new NewSearchPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search;
    }

    @Override
    protected void init() {
        // Registration here is what lets onEvent receive events; onDestroy undoes it.
        EventBus.getDefault().register(this);
        initView();
    }

    @Override
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        switch (v.getId()) {
            case R.id.cancel_Btn://取消
                finish();
                break;
            case R.id.clearInput_ImgBtn://清空编辑框
                contentE.setText("");
                break;
            case R.id.clearHistory_ImgBtn://清空历史记录
                // The dialog and its two button listeners are built only once; later taps just
                // show the existing dialog again.
                if (clearHistoryAlert == null) {
                    View contentV = LayoutInflater.from(getApplicationContext()).inflate(R.layout.alert_clear_search_histories, null);
                    contentV.findViewById(R.id.cancelT).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            VdsAgent.onClick(this, v);
                            clearHistoryAlert.dismiss();
                        }
                    });
                    contentV.findViewById(R.id.yesT).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            VdsAgent.onClick(this, v);
                            // History is cleared before refreshHistory runs, so refreshHistory
                            // reads an empty list and hides the history block.
                            presenter.clearSearchHistory();
                            refreshHistory();
                            clearHistoryAlert.dismiss();
                        }
                    });
                    clearHistoryAlert = new AlertDialog.Builder(this)
                            .setView(contentV)
                            .create();
                }
                clearHistoryAlert.show();
                VdsAgent.showDialog(clearHistoryAlert);
                break;
            default:
                break;
        }
    }

    protected void initView() {
        cancelBtn.setOnClickListener(this);
        clearInputImgBtn.setOnClickListener(this);
        clearHistoryImgBtn.setOnClickListener(this);

        contentE.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Emptying the box returns the screen to the tip panel and hides the clear button;
                // typing alone never starts a search, which only happens on the search key or a
                // chip tap.
                if (s.length() == 0) {
                    clearInputImgBtn.setVisibility(View.GONE);
                    searchTipLL.setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility(searchTipLL, View.VISIBLE);
                    resultLL.setVisibility(View.GONE);
                    VdsAgent.onSetViewVisibility(resultLL, View.GONE);
                    emptyLL.setVisibility(View.GONE);
                    VdsAgent.onSetViewVisibility(emptyLL, View.GONE);
                } else {
                    clearInputImgBtn.setVisibility(View.VISIBLE);
                }
            }
        });

        contentE.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                // Only the IME search action is handled, and returning false passes other actions
                // on to default handling. An empty keyword still consumes the action but searches
                // nothing.
                if (i == EditorInfo.IME_ACTION_SEARCH) {
                    String keyWord = contentE.getText().toString();
                    if (TextUtils.isEmpty(keyWord)) {
                        return true;
                    }
                    // The order is: show the results panel, hide the keyboard, save the keyword,
                    // rebuild the history chips so the new keyword appears, then reload the
                    // visible page.
                    showResult();
                    UiUtils.hideKeyboard(contentE);
                    presenter.addSearchHistory(keyWord);
                    refreshHistory();

                    editChangeFresh();
                    return true;
                }
                return false;
            }
        });

        // Adds one tab per title, each using the custom view built by getTabView.
        for (int i = 0; i < titles.length; i++) {
            TabLayout.Tab tab = tabs.newTab();
            tab.setCustomView(getTabView(i));
            tabs.addTab(tab);
        }

        resultVP.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Keeps position in step with the visible page so that refresh,
                // showOfflinePingfen, changeLikes and editChangeFresh reach the right fragment,
                // then selects the matching tab.
                NewSearchActivity.this.position=position;
                Log.e("AAA", "position = " + position);
                tabs.getTabAt(position).select();
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        // Tab taps move the pager without animation; together with the page listener above, tabs
        // follow pages and pages follow tabs.
        tabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                //当前Tab选中的位置
                resultVP.setCurrentItem(tab.getPosition(), false);

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });


        refreshHistory();

        hotList = new ArrayList<>();
        hotList.add("创业项目");
        hotList.add("产品方法论");
        hotList.add("经济学");
        hotList.add("心里");
        hotList.add("成长");
        hotList.add("时间管理");
        hotList.add("心理治疗");
        hotList.add("创客");
        showHotList();

        // The SearchAllFragment is also kept in a field, so page-0 calls can reach it without a
        // cast.
        searchAllFragment = new SearchAllFragment();
        fragmentList.add(searchAllFragment);

        for (int i = 0; i < types.length; i++) {
            // Each typed fragment is created with the box's text as it is at setup time; later
            // keywords reach it only through refresh calls.
            fragmentList.add(SearchNomalFragment.getInstance(types[i],contentE.getText().toString()));
        }

        // Pages come straight from fragmentList, while getCount uses titles.length, so titles and
        // fragmentList must stay the same size or getItem goes out of range.
        FragmentPagerAdapter mFragmentAdapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragmentList.get(position);
            }

            @Override
            public int getCount() {
                return titles.length;
            }

        };
        resultVP.setAdapter(mFragmentAdapter);
        // Selecting tab 0 and page 0 makes the all-results page the starting state.
        tabs.getTabAt(0).select();

        resultVP.setCurrentItem(0,true);
    }

    /**
     * Reloads the visible page: page 0 calls searchAllFragment.refresh(true), and other pages are
     * refreshed only when they are a SearchNomalFragment. editChangeFresh routes the same way but
     * passes false for page 0.
     */
    public void refresh(){
        if (position==0){
            searchAllFragment.refresh(true);
        }else {
            if (fragmentList.get(position) instanceof SearchNomalFragment)
                ((SearchNomalFragment)fragmentList.get(position)).refresh();
        }
    }
    /**
     * 处理评分显示
     * @param entity_id
     */
    public void showOfflinePingfen(String entity_id) {
        // Sends the entity id to the fragment on the visible page, using the same position-based
        // routing as refresh.
        if (position==0){
            searchAllFragment.showOfflinePingfen(entity_id);
        }else {
            if (fragmentList.get(position) instanceof SearchNomalFragment)
                ((SearchNomalFragment)fragmentList.get(position)).showOfflinePingfen(entity_id);
        }
    }

    /**
     * 标签视图
     *
     * @param position
     */
    private View getTabView(int position) {
        // Each tab gets an inflated item_find_tab view whose title TextView shows
        // titles[position]; that text view's id comes from a different R class than the layout's.
        View view = View.inflate(this, R.layout.item_find_tab, null);
        TextView titleT = view.findViewById(com.haier.lime.R.id.titleT);
        titleT.setText(titles[position]);
        return view;
    }


    private void refreshHistory() {
        // Reads history from the presenter on every call; a null or empty list hides the whole
        // history block, otherwise the chips are rebuilt from scratch.
        historyList = presenter.getSearchHistory();
        if (historyList == null || historyList.isEmpty()) {
            historiesCL.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(historiesCL, View.GONE);
        } else {
            historiesCL.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(historiesCL, View.VISIBLE);
            // One params object with 10-pixel margins on every side is shared by all chips added
            // in this pass.
            ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(ViewGroup.MarginLayoutParams.WRAP_CONTENT, ViewGroup.MarginLayoutParams.WRAP_CONTENT);
            params.setMargins(10, 10, 10, 10);
            // Old chips are removed first, so refreshing after each search does not leave
            // duplicates.
            historiesFL.removeAllViews();
            for (int i = 0; i < historyList.size(); i++) {
                historiesFL.addView(createHistoryView(historyList.get(i)), params);
            }
        }
    }

    private View createHistoryView(String data) {
        // The root of the item layout is cast straight to TextView, so item_search_history must
        // have a TextView as its root view.
        View convertView = getLayoutInflater().inflate(R.layout.item_search_history, null);
        TextView contentT = (TextView) convertView;
        contentT.setText(data);
        // History chips and hot-search chips share onClickListener, so tapping either kind runs
        // the same search.
        contentT.setOnClickListener(onClickListener);
        return convertView;
    }

    /**
     * Fills the box with the chip's text and moves the cursor to its end, then repeats the
     * search-key steps: show results, save the keyword, rebuild history, reload the current page.
     * Setting the text also fires afterTextChanged, which shows the clear button for non-empty
     * text.
     */
    View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            VdsAgent.onClick(this, v);
            String content = ((TextView) v).getText().toString();
            contentE.setText(content);
            contentE.setSelection(content.length());
            showResult();
            presenter.addSearchHistory(content);
            refreshHistory();
            editChangeFresh();
        }

    };

    public void showHotList() {
        // The null guard means a call made before hotList is assigned just clears the hot-search
        // area.
        if (hotList == null) {
            hotList = new ArrayList<>();
        }
        ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(ViewGroup.MarginLayoutParams.WRAP_CONTENT, ViewGroup.MarginLayoutParams.WRAP_CONTENT);
        params.setMargins(10, 10, 10, 10);
        hotSearchFL.removeAllViews();
        for (int i = 0; i < hotList.size(); i++) {
            hotSearchFL.addView(createHistoryView(hotList.get(i)), params);
        }
    }

    /**
     * Empty state: only emptyLL is shown. Each visibility change is also reported to VdsAgent,
     * mirroring showResult.
     */
    public void showEmpty() {
        searchTipLL.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(searchTipLL, View.GONE);
        resultLL.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(resultLL, View.GONE);
        emptyLL.setVisibility(View.VISIBLE);
        VdsAgent.onSetViewVisibility(emptyLL, View.VISIBLE);
    }

    /**
     * The opposite of showEmpty: hides the tip and empty panels and shows the tab-and-pager
     * results area.
     */
    private void showResult() {
        searchTipLL.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(searchTipLL, View.GONE);
        resultLL.setVisibility(View.VISIBLE);
        VdsAgent.onSetViewVisibility(resultLL, View.VISIBLE);
        emptyLL.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(emptyLL, View.GONE);
    }

    /**
     * Moves the pager with the default smooth scroll; onPageSelected then updates position and the
     * selected tab.
     */
    public void currentItem(int pos) {
        resultVP.setCurrentItem(pos);
    }

    /**
     * Sends a like change to the visible page's fragment, routing it the same way refresh does.
     */
    public void changeLikes(PostNewsDTO newsDTO) {
        if (position==0){
            searchAllFragment.doLike(newsDTO);
        }else {
            if (fragmentList.get(position) instanceof SearchNomalFragment)
                ((SearchNomalFragment)fragmentList.get(position)).doLike(newsDTO);
        }
    }

    @Override
    public void onHandleMessage(Message message) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Returns early when there is no result intent or no extras, so only a result carrying a
        // type field reaches the presenter.
        if (data == null)
            return;
        Bundle extras = data.getExtras();
        if (extras == null)
            return;
        if (extras.getInt(CodeUtils.RESULT_TYPE) == CodeUtils.RESULT_SUCCESS) {
            // A successful scan with request code 5 goes to presenter.sign, and any other request
            // code goes to signOutCheck, both with the scanned text. A failed scan is only logged.
            if (requestCode == 5) {
                presenter.sign(requestCode, extras.getString(CodeUtils.RESULT_STRING));
            } else {
                presenter.signOutCheck(requestCode, extras.getString(CodeUtils.RESULT_STRING));
            }
            Log.e("AAA", "dataStr = " + extras.getString(CodeUtils.RESULT_STRING));
        } else if (extras.getInt(CodeUtils.RESULT_TYPE) == CodeUtils.RESULT_FAILED) {
            Log.e("AAA", "RESULT_FAILED");
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Runs after a new keyword is submitted; it differs from refresh only in passing false to
     * searchAllFragment.refresh.
     */
    private void editChangeFresh() {
        if (position==0){
            searchAllFragment.refresh(false);
        }else {
            if (fragmentList.get(position) instanceof SearchNomalFragment)
                ((SearchNomalFragment)fragmentList.get(position)).refresh();
        }
    }

    /**
     * Delivered on the main thread because it touches fragments; any string other than
     * offline_fresh is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(String msg) {
        if ("offline_fresh".equals(msg)) {
            refresh();
        }
    }
}

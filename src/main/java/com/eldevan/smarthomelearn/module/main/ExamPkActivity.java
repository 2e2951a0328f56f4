/*
 * Hosts two pages, an exam list and a web page for the "pk" competition link, in a swipe-locked
 * pager that is kept in step with a TabLayout in both directions. The web page's url is read from
 * the application's h5s map when the map is already loaded. Otherwise a load is requested and the
 * page starts without a url argument. The right-hand title button opens an ExamPop dropdown on the
 * exam page, which forwards type, status and progress choices to ExamFragment. A touch outside the
 * tab area closes that dropdown.
 */
package com.eldevan.smarthomelearn.module.main;

import android.graphics.Color;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.eldevan.smarthomelearn.LimeApplication;
import com.eldevan.smarthomelearn.R;
import com.eldevan.smarthomelearn.module.base.BaseActivity;
import com.eldevan.smarthomelearn.module.main.fragment.ExamFragment;
import com.eldevan.smarthomelearn.module.main.fragment.PkWebFragment;
import com.eldevan.smarthomelearn.widget.ExamPop;
import com.eldevan.smarthomelearn.widget.NoScrollViewPager;
import com.google.android.material.tabs.TabLayout;
import com.growingio.android.sdk.autoburry.VdsAgent;

public class ExamPkActivity extends BaseActivity<ExamPkPresent> {
    @BindView(R.id.noScrollVP)
    NoScrollViewPager viewPager;
    @BindView(R.id.tabs)
    TabLayout tabs;
    @BindView(R.id.titleRight)
    TextView titleRight;

    /**
     * Pages in tab order; the same index selects the title in titles and the swipe lock in
     * noScrolls.
     */
    Fragment[] fragments;
    String[] titles = new String[]{"考试中心","赛事中心"};
    /**
     * The swipe lock is applied per page on page change; both entries are true, so pages change
     * only through tab taps.
     */
    boolean[] noScrolls = new boolean[]{true, true};
    private ExamFragment examFragment;
    private PkWebFragment findWebFragment;
    @Override
    protected ExamPkPresent registPresenter() {
        return new ExamPkPresent(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_exam_pk;
    }

    @Override
    protected void init() {
        viewPager.setNoScroll(true);
        examFragment = new ExamFragment();
        findWebFragment = new PkWebFragment();

        fragments = new Fragment[]{examFragment, findWebFragment};
        // Arguments are set before the adapter attaches the fragment, since a fragment cannot take
        // new arguments once it has been added.
        if(LimeApplication.getInstance().h5s != null){
            String url= LimeApplication.getInstance().h5s.get("pk");
            Bundle b = new Bundle();
            b.putString("url",url);
            fragments[1].setArguments(b);
        }else{
            // The map is not read again in this activity, so on this path the web page opens
            // without a url argument.
            LimeApplication.getInstance().getH5s();
        }
        // A limit of length - 1, which is 1 for two pages, keeps both pages created while either
        // one is shown.
        viewPager.setOffscreenPageLimit(fragments.length - 1);
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragments[position];
            }

            @Override
            public int getCount() {
                return fragments.length;
            }
        });
        // Tabs are added in the same order as the fragments, so tab i always stands for page i.
        for (int i = 0; i < fragments.length; i++) {
            TabLayout.Tab tab = tabs.newTab();
            tab.setCustomView(getTabView(i));
            tabs.addTab(tab);
        }
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the tab in step with page changes; selecting the tab that is already
                // selected reaches only the empty onTabReselected, so the two listeners do not
                // loop.
                tabs.getTabAt(position).select();
                viewPager.setNoScroll(noScrolls[position]);
                // The filter button only applies to the exam page, so on page 1 it is made
                // INVISIBLE, which keeps its space in the title bar.
                if (position == 0) {
                    titleRight.setVisibility(View.VISIBLE);
                    // Reports the same visibility change to the GrowingIO agent alongside the real
                    // call.
                    VdsAgent.onSetViewVisibility((View) titleRight, View.VISIBLE);
                } else {
                    titleRight.setVisibility(View.INVISIBLE);
                    VdsAgent.onSetViewVisibility((View) titleRight, View.INVISIBLE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        tabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                viewPager.setCurrentItem(tab.getPosition(), true);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        titleRight.setText("筛选");
        titleRight.setTextColor(Color.parseColor("#2A61F6"));
        titleRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                VdsAgent.onClick(this, view);
                // The popup is built on the first tap and then reused; each callback forwards the
                // chosen position to examFragment.
                if (examPop == null) {
                    examPop = new ExamPop(ExamPkActivity.this, new ExamPop.ExamSelectListener() {
                        @Override
                        public void typeSelect(int position) {
                            examFragment.typeSelect(position);
                        }

                        @Override
                        public void statusSelect(int position) {
                            examFragment.statusSelect(position);
                        }

                        @Override
                        public void progressSelect(int position) {
                            examFragment.progressSelect(position);
                        }
                    });
                }
                // Toggles the popup and switches the label between the filter and collapse text,
                // so the label always names the next action.
                if (examPop.isShowing()) {
                    examPop.dismiss();
                    titleRight.setText("筛选");
                } else {
                    examPop.showAsDropDown(tabs);
                    titleRight.setText("收起");

                }
            }
        });
    }

    ExamPop examPop;

    /**
     * Inflates one tab item and sets its title from titles[position].
     */
    private View getTabView(int position) {
        View item_find_tab = View.inflate(getContext(), R.layout.item_find_tab, null);
        TextView titleT = (TextView) item_find_tab.findViewById(com.haier.lime.R.id.titleT);
        titleT.setText(titles[position]);
        return item_find_tab;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            // An ACTION_DOWN below the tabs' bottom edge or left of the title button's left edge
            // closes an open popup and restores the filter label; the event is still dispatched as
            // usual.
            if (ev.getRawY() > tabs.getBottom() || ev.getRawX() < titleRight.getLeft()) {
                if (examPop != null && examPop.isShowing()) {
                    examPop.dismiss();
                    titleRight.setText("筛选");
                }
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Only the back button is bound here, and it finishes the activity.
     */
    @OnClick({com.haier.lime.R.id.backImgBtn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case com.haier.lime.R.id.backImgBtn:
                finish();
                break;
        }
    }
}

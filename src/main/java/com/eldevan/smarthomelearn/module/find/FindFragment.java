/*
 * Shows two web feeds, a follow feed and a recommend feed, as pages of a NoScrollViewPager with a
 * tab strip above it. init() reads both URLs from the application's h5s map and passes them to the
 * two FindWebFragment pages as "url" arguments; if the map is still null, it asks the application
 * to fetch it. The tab listener and the page listener keep each other in step, and current records
 * the selected tab. Later, the EventBus string events "urls" and "reload_find" and NetWorkEvent
 * push URLs into the pages. init() registers with EventBus and onDestroy() unregisters.
 */
package com.eldevan.smarthomelearn.module.find;

import android.os.Bundle;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.Unbinder;

import com.eldevan.smarthomelearn.LimeApplication;
import com.eldevan.smarthomelearn.R;
import com.eldevan.smarthomelearn.event.NetWorkEvent;
import com.eldevan.smarthomelearn.module.base.BaseFragment;
import com.eldevan.smarthomelearn.module.base.OnTabListener;
import com.eldevan.smarthomelearn.utils.Logg;
import com.eldevan.smarthomelearn.widget.NoScrollViewPager;
import com.google.android.material.tabs.TabLayout;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FindFragment extends BaseFragment<FindPresenter> {
    @BindView(R.id.tabs)
    TabLayout tabs;
    @BindView(R.id.noScrollVP)
    NoScrollViewPager noScrollViewPager;
    Unbinder unbinder;
    /**
     * Assigned in init() to the fragment that ran it most recently.
     */
    public static FindFragment instance;
    /**
     * Index of the selected tab, written by onTabSelected; "reload_find" reads it to choose which
     * page to reload.
     */
    private int current = 0;

    /**
     * Both URLs stay as empty strings until a URL map is read; "reload_find" checks for this to
     * decide whether it must request the map instead of reloading.
     */
    private String urlFollow="";
    private String urlRecommend="";

    private FindWebFragment followFragment = new FindWebFragment();
    private FindWebFragment recommendFragment = new FindWebFragment();

    /**
     * Order matters: index 0 is the follow page and index 1 the recommend page, matching titles
     * and the "attention" and "recommend" keys read from h5s.
     */
    Fragment[] fragments = {
            followFragment,
            recommendFragment,
    };

    String[] titles = {"关注", "推荐"};

    /**
     * Indexed by page position in onPageSelected; with two pages, only the first two entries are
     * read.
     */
    boolean[] noScrolls = {true, true, true};

    /**
     * Returns null, so this fragment creates no presenter.
     */
    @Override
    protected FindPresenter registPresenter() {
        return null;
    }

    public void setScroll(boolean noScroll) {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_find;
    }

    @Override
    public void onHandleMessage(Message message) {

    }

    @Override
    protected void init() {
        instance = this;
        EventBus.getDefault().register(this);
        noScrollViewPager.setNoScroll(true);
        // Arguments are set only when the map is already present. Otherwise getH5s() is requested,
        // and the URLs reach the pages later through onGetUrl in the "urls" or NetWorkEvent
        // handlers.
        if (LimeApplication.getInstance().h5s != null) {
            urlFollow = LimeApplication.getInstance().h5s.get("attention");
            urlRecommend = LimeApplication.getInstance().h5s.get("recommend");

            Bundle bundle1=new Bundle();
            bundle1.putString("url",urlFollow);
            fragments[0].setArguments(bundle1);
            Bundle bundle2=new Bundle();
            bundle2.putString("url",urlRecommend);
            fragments[1].setArguments(bundle2);
        }else {
            LimeApplication.getInstance().getH5s();
        }

        // With two pages the limit is 1, so the page that is not shown stays alive rather than
        // being torn down.
        noScrollViewPager.setOffscreenPageLimit(fragments.length - 1);
        noScrollViewPager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {

            @Override
            public Fragment getItem(int position) {
                return fragments[position];
            }

            @Override
            public int getCount() {
                return fragments.length;
            }
        });

        // A touch on the already selected tab is consumed at ACTION_DOWN, and its ACTION_UP calls
        // onTabClick on that page. Returning false for the other tabs lets TabLayout handle them
        // and select them as usual.
        for (int i = 0; i < fragments.length; i++) {
            TabLayout.Tab tab = tabs.newTab();
            View view = getTabView(i);
            final int position = i;
            tab.setCustomView(view);
            tabs.addTab(tab);
            view.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        if (tabs.getSelectedTabPosition() == position) {
                            return true;
                        }
                    } else if (MotionEvent.ACTION_UP == event.getAction()) {
                        if (tabs.getSelectedTabPosition() == position) {
                            ((OnTabListener) (fragments[position])).onTabClick();
                        }
                    } else if (MotionEvent.ACTION_CANCEL == event.getAction()) {
                        Logg.e("ACTION_CANCEL");
                    }

                    return false;
                }
            });
        }
        noScrollViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Selecting the tab fires onTabSelected, which updates current and asks for the
                // page already shown, so a swipe also keeps current correct.
                tabs.getTabAt(position).select();
                //ViewPager滑动到position页时当前Fragment是否可以滑动ViewPager自身
                noScrollViewPager.setNoScroll(noScrolls[position]);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        tabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                current = tab.getPosition();
                noScrollViewPager.setCurrentItem(current, true);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }

        });


        // Both listeners are already attached, so moving from page 0 to page 1 selects tab 1 and
        // sets current to 1; the fragment opens on the recommend feed.
        noScrollViewPager.setCurrentItem(1);
    }

    @Override
    public void onDestroy() {
        // Pairs with the register call in init(), so this fragment stops receiving events once it
        // is destroyed.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Inflates a fresh item_find_tab view for each tab and puts titles[i] into its title text.
     */
    private View getTabView(int i) {
        View v = View.inflate(getContext(), R.layout.item_find_tab, null);
        TextView titleT = v.findViewById(com.haier.lime.R.id.titleT);
        titleT.setText(titles[i]);
        return v;
    }

    /**
     * "urls" re-reads both URLs and hands them to the pages through onGetUrl. "reload_find"
     * requests the map if neither URL is known yet; otherwise it reloads only the page at current.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(String event) {
        if ("urls".equals(event)) {
            urlFollow = LimeApplication.getInstance().h5s.get("attention");
            urlRecommend = LimeApplication.getInstance().h5s.get("recommend");
            ((FindWebFragment) fragments[0]).onGetUrl(urlFollow);
            ((FindWebFragment) fragments[1]).onGetUrl(urlRecommend);
        } else if ("reload_find".equals(event)) {
            if ( "".equals(urlFollow)&&"".equals(urlRecommend)) {
                LimeApplication.getInstance().getH5s();
            } else {
                // Values of current other than 0 or 1 reload nothing.
                switch (current) {
                    case 0:
                        followFragment.loadUrl(urlFollow);
                        break;
                    case 1:
                        recommendFragment.loadUrl(urlRecommend);
                        break;
                }
            }
        }
    }

    /**
     * After a network event, the pages get their URLs again if the map exists; otherwise the map
     * is requested, and its arrival is expected to come back as the "urls" event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(NetWorkEvent event) {
       try {
            if (LimeApplication.getInstance().h5s != null) {
                ((FindWebFragment) fragments[0]).onGetUrl(LimeApplication.getInstance().h5s.get("attention"));
                ((FindWebFragment) fragments[1]).onGetUrl(LimeApplication.getInstance().h5s.get("recommend"));
            }else {
                LimeApplication.getInstance().getH5s();
            }
       }catch (Exception e){

       }
    }

}

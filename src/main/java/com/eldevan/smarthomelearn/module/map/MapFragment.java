/*
 * Shows a two-page tab screen: a TabLayout with custom tab views and a NoScrollViewPager whose
 * pages come from the fragments array through a FragmentStatePagerAdapter. init builds both, then
 * adds two listeners that keep tab and page in step both ways: a page change selects its tab, and
 * a tab tap scrolls the pager to that page. Tab i and page i share an index, so titles and
 * fragments must stay the same length.
 */
package com.eldevan.smarthomelearn.module.map;

import android.os.Message;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.Unbinder;

import com.eldevan.smarthomelearn.R;
import com.eldevan.smarthomelearn.module.base.BaseFragment;
import com.eldevan.smarthomelearn.widget.NoScrollViewPager;
import com.google.android.material.tabs.TabLayout;

public class MapFragment extends BaseFragment<MapPresenter> {
    /**
     * Tab labels, read by getTabView in the same order as the pages in fragments.
     */
    String[] titles = new String[]{"任务地图", "个人计划"};
    /**
     * Both pages are MapTaskFragment instances created once with this fragment; the adapter hands
     * back these same instances instead of building new ones.
     */
    Fragment[] fragments = new Fragment[]{new MapTaskFragment(), new MapTaskFragment()};

    @BindView(R.id.tabs)
    TabLayout tabs;
    @BindView(R.id.resultVP)
    NoScrollViewPager resultVP;
    Unbinder unbinder;

    @Override
    protected MapPresenter registPresenter() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_map;
    }

    @Override
    protected void init() {
            initTabAndViewPager();
    }

    /**
     * Inflates the custom tab layout with no parent and fills its title text from
     * titles[position], so position must be a valid titles index.
     */
    private View getTabView(int position) {
        View v = View.inflate(getContext(), R.layout.item_find_tab, null);
        TextView textView = (TextView) v.findViewById(com.haier.lime.R.id.titleT);
        textView.setText(titles[position]);
        return v;
    }


    private void initTabAndViewPager() {
        resultVP.setNoScroll(false);
        // With two fragments this is 1, so the page that is not showing is still kept alive.
        resultVP.setOffscreenPageLimit(fragments.length - 1);
        // The child fragment manager is used because the pages are nested inside this fragment.
        resultVP.setAdapter(new FragmentStatePagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int i) {
                return fragments[i];
            }

            @Override
            public int getCount() {
                return fragments.length;
            }
        });

        // Clearing the tabs first means a repeated init rebuilds one tab per title instead of
        // appending duplicates.
        tabs.removeAllTabs();
        for (int i = 0; i < titles.length; i++) {
            TabLayout.Tab tab = tabs.newTab();
            tab.setCustomView(getTabView(i));
            tabs.addTab(tab);
        }
        resultVP.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // getTabAt returns null for an index with no tab; one tab is added per title, so
                // this holds only while titles is at least as long as fragments.
                tabs.getTabAt(i).select();
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        tabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Moves the pager with a smooth scroll, which then fires onPageSelected on the tab
                // that is already selected.
                resultVP.setCurrentItem(tab.getPosition(), true);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

    }

    @Override
    public void onHandleMessage(Message msg) {

    }
}

/*
 * Pages a fixed array of fragments, with titles taken from a parallel array; each position indexes
 * both arrays directly.
 */
package com.eldevan.smarthomelearn.module.find;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

/**
 * A [FragmentPagerAdapter] that returns a fragment corresponding to
 * one of the sections/tabs/pages.
 */
public class SectionsPagerAdapter extends FragmentPagerAdapter {

    private final Context mContext;
    Fragment[] fragments;
    private String[] titles;

    /**
     * titles must be at least as long as fragments, because the page count comes from fragments
     * and getPageTitle indexes titles with the same position.
     */
    public SectionsPagerAdapter(Context context, FragmentManager fm,Fragment[] fragments,String[] titles) {
        super(fm);
        mContext = context;
        this.fragments = fragments;
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments[position];
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }

    @Override
    public int getCount() {
        return fragments.length;
    }
}

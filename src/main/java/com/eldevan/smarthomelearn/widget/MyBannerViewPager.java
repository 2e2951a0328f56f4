/*
 * Auto-advances pages with one self-reposting Runnable on the view's message queue. startAutoPlay
 * stores the scroll settings and posts it, each run moves one page and reposts, and stopAutoPlay
 * removes the pending post, which ends the chain.
 */
package com.eldevan.smarthomelearn.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * ViewPager that turns to the next page every interval ms between startAutoPlay and stopAutoPlay;
 * after the last page it goes back to the first.
 */
public class MyBannerViewPager extends ViewPager {
    private boolean smoothScroll;
    private int interval;

    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            PagerAdapter adapter = getAdapter();
            if (adapter != null && adapter.getCount() > 0) {
                // The modulo wraps the last page back to 0: with 3 pages, item 2 goes to 0.
                setCurrentItem((getCurrentItem() + 1) % adapter.getCount(), smoothScroll);
            }
            postDelayed(this, interval);
        }
    };

    public MyBannerViewPager(Context context) {
        super(context);
    }

    public MyBannerViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void startAutoPlay(boolean smoothScroll, int interval) {
        this.smoothScroll = smoothScroll;
        this.interval = interval;
        // Dropping any pending run first keeps repeated starts from running two chains at once.
        removeCallbacks(next);
        postDelayed(next, interval);
    }

    public void stopAutoPlay() {
        removeCallbacks(next);
    }
}

/*
 * Forces one duration onto every scroll this Scroller runs: both startScroll overloads call the
 * five-argument super form with mDuration, so any duration the caller passes is dropped.
 */
package com.eldevan.smarthomelearn.widget;

import android.content.Context;
import android.view.animation.Interpolator;
import android.widget.Scroller;

/**
 * Scroller that takes mDuration ms for every scroll, whatever the distance; set into a
 * ViewPager's mScroller to fix its page-change speed.
 */
public class FixedSpeedScroller extends Scroller {
    /**
     * Milliseconds per scroll; setmDuration changes it only for scrolls started later, not for one
     * already running.
     */
    private int mDuration = 250;

    public FixedSpeedScroller(Context context, Interpolator interpolator) {
        super(context, interpolator);
    }

    public void setmDuration(int mDuration) {
        this.mDuration = mDuration;
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy) {
        super.startScroll(startX, startY, dx, dy, mDuration);
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy, int duration) {
        super.startScroll(startX, startY, dx, dy, mDuration);
    }
}

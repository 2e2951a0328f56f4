/*
 * Turns the horizontal pager on its side. The page transformer moves pages vertically, and both
 * touch handlers swap the event's axes before ViewPager sees it, so a vertical drag drives
 * horizontal paging. With noScroll set, both handlers return false without calling ViewPager.
 */
package com.eldevan.smarthomelearn.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Auto-playing pager whose pages slide up and down instead of sideways; swiping can be switched
 * off with setNoScroll.
 */
public class NoScrollVerticalViewPager extends MyBannerViewPager {
    private boolean noScroll = false;

    public NoScrollVerticalViewPager(Context context) {
        super(context);
        init();
    }

    public NoScrollVerticalViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setOverScrollMode(OVER_SCROLL_NEVER);
        // Cancels the horizontal move and shifts each page by its position along the height.
        setPageTransformer(true, new PageTransformer() {
            @Override
            public void transformPage(View page, float position) {
                page.setTranslationX(page.getWidth() * -position);
                // At position 1 the next page sits a full height below, and at -1 the previous
                // page sits a full height above.
                page.setTranslationY(page.getHeight() * position);
            }
        });
    }

    public void setNoScroll(boolean noScroll) {
        this.noScroll = noScroll;
    }

    /**
     * Swaps the touch coordinates so a vertical drag reaches the pager as a horizontal one.
     */
    private MotionEvent swapXY(MotionEvent ev) {
        float width = getWidth();
        float height = getHeight();
        // Scales y onto the width and x onto the height, changing ev in place. Example: in a 1080
        // by 1920 view, a touch at (0, 1920) becomes (1080, 0), so an upward drag reads as a
        // leftward one.
        ev.setLocation(ev.getY() / height * width, ev.getX() / width * height);
        return ev;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (noScroll) {
            return false;
        }
        boolean intercepted = super.onInterceptTouchEvent(swapXY(ev));
        // Swapping again restores the original coordinates; children get this same event object
        // after the intercept check.
        swapXY(ev);
        return intercepted;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return !noScroll && super.onTouchEvent(swapXY(ev));
    }
}

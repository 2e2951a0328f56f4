/*
 * Changes when an AppBarLayout's nested-scroll stop is handled. After a fling starts, the stop
 * that ends the touch scroll is skipped. Stop handling resumes once the fling's non-touch
 * scrolling reaches onNestedPreScroll.
 */
package com.eldevan.smarthomelearn.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;

import com.google.android.material.appbar.AppBarLayout;

/**
 * 添加惯性滑动的控制
 */
public class WhlBehavior extends AppBarLayout.Behavior {

    /**
     * Set by onNestedFling and cleared by the first non-touch pre-scroll. While it is true,
     * onStopNestedScroll skips the parent's handling.
     */
    private boolean isFlinging = false;

    public WhlBehavior() {
    }

    public WhlBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onStopNestedScroll(CoordinatorLayout coordinatorLayout, AppBarLayout abl, View target, int type) {
        if(!isFlinging) {
            super.onStopNestedScroll(coordinatorLayout, abl, target, type);
        }
    }

    @Override
    public void onNestedPreScroll(CoordinatorLayout coordinatorLayout, AppBarLayout child, View target, int dx, int dy, int[] consumed, int type) {
        super.onNestedPreScroll(coordinatorLayout, child, target, dx, dy, consumed, type);
            // TYPE_NON_TOUCH marks scrolling driven by the fling, so the flag clears here and the
            // later stop of that scroll reaches super.
            if(type == ViewCompat.TYPE_NON_TOUCH) {
                isFlinging = false;
            }
    }

    @Override
    public boolean onNestedFling(CoordinatorLayout coordinatorLayout, AppBarLayout child, View target, float velocityX, float velocityY, boolean consumed) {
        isFlinging = true;
        return super.onNestedFling(coordinatorLayout, child, target, velocityX, velocityY, consumed);
    }
}

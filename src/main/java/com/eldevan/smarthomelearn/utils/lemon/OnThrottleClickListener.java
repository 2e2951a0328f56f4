/*
 * onClick compares the wall clock with this instance's last accepted click and forwards the click
 * only when 1000 ms or more have passed. Rejected clicks do not move that mark.
 */
package com.eldevan.smarthomelearn.utils.lemon;

import android.view.View;

/**
 * A click listener that passes on at most one click per second.
 */
public abstract class OnThrottleClickListener implements View.OnClickListener {

    private static final long INTERVAL = 1000;
    /**
     * Starts at 0, so the first click always passes.
     */
    private long mLastClickTime;

    @Override
    public void onClick(View v) {
        long now = System.currentTimeMillis();
        if (now - mLastClickTime >= INTERVAL) {
            mLastClickTime = now;
            onThrottleClick(v);
        }
    }

    public abstract void onThrottleClick(View v);
}

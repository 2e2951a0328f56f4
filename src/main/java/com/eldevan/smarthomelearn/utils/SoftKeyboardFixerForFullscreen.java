/*
 * assistActivity registers a global-layout listener on the content view's first child, so it must
 * be called after setContentView. On every layout pass, resize compares the visible bottom of the
 * window with the root view's height. It then sets the child's height to the visible part or back
 * to MATCH_PARENT. The object is kept reachable only through the listener it registers.
 */
package com.eldevan.smarthomelearn.utils;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

/**
 * In a full-screen window adjustResize does not shrink the content when the soft keyboard opens.
 * This shrinks the content view's child to the visible part of the window instead, and gives it
 * its full height back when the keyboard closes.
 */
public class SoftKeyboardFixerForFullscreen {

    private final View mChild;
    private final ViewGroup.LayoutParams mParams;
    private int mLastVisibleHeight;

    public static void assistActivity(Activity activity) {
        new SoftKeyboardFixerForFullscreen(activity);
    }

    private SoftKeyboardFixerForFullscreen(Activity activity) {
        FrameLayout content = activity.findViewById(android.R.id.content);
        mChild = content.getChildAt(0);
        // The params object is changed in place later, so requestLayout is what makes a new height
        // take effect.
        mParams = mChild.getLayoutParams();
        mChild.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                resize();
            }
        });
    }

    private void resize() {
        Rect r = new Rect();
        mChild.getWindowVisibleDisplayFrame(r);
        // r.bottom is the visible bottom in window coordinates, used directly as the height the
        // child may take.
        int visibleHeight = r.bottom;
        // Returning on an unchanged height stops the requestLayout below from starting this
        // listener again without end.
        if (visibleHeight == mLastVisibleHeight) {
            return;
        }
        int fullHeight = mChild.getRootView().getHeight();
        // The keyboard counts as open when it covers more than a quarter of the window.
        if (fullHeight - visibleHeight > fullHeight / 4) {
            // For example, root 2000 and visible bottom 1200: 800 > 500, so the child gets 1200.
            mParams.height = visibleHeight;
        } else {
            mParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
        }
        mChild.requestLayout();
        mLastVisibleHeight = visibleHeight;
    }
}

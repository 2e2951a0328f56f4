/*
 * A plain subclass of StaggeredGridLayoutManager that adds no behaviour of its own; it lays out
 * spanCount lines in the given orientation.
 */
package com.eldevan.smarthomelearn.module.find;

import androidx.recyclerview.widget.StaggeredGridLayoutManager;

/**
 * Staggered grid of the video feed; the caller sets its gap strategy.
 */
public class MMStaggeredGridLayoutManager extends StaggeredGridLayoutManager {

    public MMStaggeredGridLayoutManager(int spanCount, int orientation) {
        super(spanCount, orientation);
    }
}

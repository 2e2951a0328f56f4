/*
 * Holds only the no-argument callback that the player view's more button calls.
 */
package com.eldevan.smarthomelearn.aliplayer.view.control;

/**
 * Player controls. The "more" button of the player view reports through OnShowMoreClickListener.
 */
public class ControlView {

    public interface OnShowMoreClickListener {
        void showMore();
    }
}

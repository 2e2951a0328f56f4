/*
 * Callback receiving a play state change as an int state type.
 */
package com.eldevan.smarthomelearn.aliplayer.listener;

public interface OnPlayStateChangedListener {
    void onChange(int stateType);
}

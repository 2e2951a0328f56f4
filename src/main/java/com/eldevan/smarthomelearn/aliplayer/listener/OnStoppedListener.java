/*
 * Single no-argument callback invoked through onStop; it carries no stop details.
 */
package com.eldevan.smarthomelearn.aliplayer.listener;

public interface OnStoppedListener {
    void onStop();
}

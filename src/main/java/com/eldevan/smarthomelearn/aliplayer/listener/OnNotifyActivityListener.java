/*
 * Single no-argument callback method; implementers decide what the notification does.
 */
package com.eldevan.smarthomelearn.aliplayer.listener;

public interface OnNotifyActivityListener  {

    void onNotifyActivity();

}

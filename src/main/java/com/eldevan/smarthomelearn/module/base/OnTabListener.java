/*
 * Callback for tab clicks and for passing on a URL string.
 */
package com.eldevan.smarthomelearn.module.base;

public interface OnTabListener {
    void onTabClick();
    void onGetUrl(String url);
}

/*
 * Wraps one boolean, set through the constructor; the field stays public and writable afterwards.
 */
package com.eldevan.smarthomelearn.event;

/**显示或隐藏tabbar
 * */
public class ShowOrHideTabbarEvent {
    public boolean show;
    public ShowOrHideTabbarEvent(boolean b){
        show=b;
    }
}

/*
 * Carries a single refresh flag that starts false unless the creator sets it.
 */
package com.eldevan.smarthomelearn.event;

/**刷新离线课程列表*/
public class OfflineEvent {
    public boolean refresh=false;
}

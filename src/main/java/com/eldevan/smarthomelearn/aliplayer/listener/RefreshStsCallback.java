/*
 * Supplies a fresh VidSts play source built from a video id, quality, region, definition and a
 * boolean flag.
 */
package com.eldevan.smarthomelearn.aliplayer.listener;

import com.aliyun.player.source.VidSts;

public interface RefreshStsCallback {
    VidSts refreshSts(String vid, String quality, String region,
                      String definition, boolean isSh);
}

/*
 * AlivcVideoListView compares getUUID with a player's tag to skip reloads and plays the URI from
 * getUrlSource; the adapter loads getFirstFrame as the cover.
 */
package com.eldevan.smarthomelearn.widget.videolist;

import com.aliyun.player.source.UrlSource;
import com.aliyun.player.source.VidSts;

/**
 * One video of AlivcVideoListView: its source, its cover image and a key that tells videos apart.
 */
public interface IVideoSourceModel {
    VideoSourceType getSourceType();

    UrlSource getUrlSource();

    String getFirstFrame();

    String getUUID();

    VidSts getVidStsSource();
}

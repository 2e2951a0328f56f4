/*
 * Adapts a post object to the video list's source interface, always as a URL source. The play
 * address is the first entry of imageList, the cover is firstImage, and the id in string form
 * serves as the unique key.
 */
package com.eldevan.smarthomelearn.model.bean;

import com.aliyun.player.source.UrlSource;
import com.aliyun.player.source.VidSts;
import com.eldevan.smarthomelearn.rpc.model.PostNewsDTO;
import com.eldevan.smarthomelearn.widget.videolist.IVideoSourceModel;
import com.eldevan.smarthomelearn.widget.videolist.VideoSourceType;

public class MyVideoSourceModel implements IVideoSourceModel {
    public PostNewsDTO data;
    public MyVideoSourceModel(PostNewsDTO _data){
        data = _data;
    }
    @Override
    public VideoSourceType getSourceType() {
        return VideoSourceType.TYPE_URL;
    }

    @Override
    public UrlSource getUrlSource(){//对于VideoSourceType.TYPE_URL
        UrlSource urlSource = new UrlSource();
        // Requires imageList to be non-null with at least one entry, since index 0 is read without
        // checks.
        urlSource.setUri(data.imageList.get(0));//播放地址
        return urlSource;
    }

    @Override
    public String getFirstFrame() {
        return data.firstImage;//设置封面
    }

    @Override
    public String getUUID() {
        return String.valueOf(data.id);//唯一性判断
    }

    @Override
    public VidSts getVidStsSource(){//对于VideoSourceType.TYPE_VID|TYPE_STS
        // No VID/STS source is provided, in line with getSourceType reporting TYPE_URL.
        return null;
    }
}

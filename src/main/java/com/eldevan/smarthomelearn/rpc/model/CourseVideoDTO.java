package com.eldevan.smarthomelearn.rpc.model;

import java.io.Serializable;

//课程视频
public class CourseVideoDTO implements Serializable {
    //课程id
    public Long courseId;

    //名称
    public String name;

    //类型 1视频，2 音频 3图片
    public Integer type;

    //视频连接
    public String videoId;

    //视频大小
    public Integer size;

    // 视频播放时间
    public Long duration;

    //课程视频连接
    public String image;

    //视频longth
    public Integer total  ;

    //视频播放到的这个时间节点
    public Integer seek;

}

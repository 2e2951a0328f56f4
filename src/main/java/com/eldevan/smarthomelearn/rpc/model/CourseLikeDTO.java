package com.eldevan.smarthomelearn.rpc.model;

import java.io.Serializable;
import java.util.List;

//视频资源
public class CourseLikeDTO implements Serializable {
    //主键
    public Long id;

    //课程名称
    public String name;

    //资源 专利部 媒体部 精品优储
    public String source;

    //课程详情
    public String detail;

    //课程内容
    public String content;

    //是否有运程视频链接
    public String link;

    //课程提示
    public String tip;

    //运程ID
    public String cid;

    //老师名称
    public String teacher;

    //老师介绍
    public String teacherPro;

    //课程类型 课程类型  精品课程1，直播课程2，几百、精品优储3； 0是HOT课程
    public String category;

    //标签 空格分隔
    public String tags;

    //课程时间
    public String duration;

    //坐标 0在右 1在左 中间出1 2 3
    public Integer status;

    //返回课程分类
    public Long catalogueId;

    //课程状态 0：正常使用,1：下架使用
    public Integer isDeleted;

    //是否精品课程   0:否   1：是
    public Integer elite;

    //排序
    public Integer rating;

    //参与人数
    public Integer followerNumber;

    //是否需要授权
    public Integer needAuthorization;

    //icon
    public String icon;
    //浏览量
    public Integer viewCount;

    /**
     * Videos of this course; null until set, so guard it before iterating.
     */
    public List<CourseVideoDTO> courseVideoDTOList;

}

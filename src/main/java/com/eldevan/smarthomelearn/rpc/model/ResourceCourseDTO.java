/*
 * Describes one resource course by its names, images, summary, links, ingredient text, tags,
 * rating and duration, and holds a list of CourseVideoDTO entries and a score. The numeric fields
 * are boxed, so any of them, id included, can be null.
 */
package com.eldevan.smarthomelearn.rpc.model;

import java.io.Serializable;
import java.util.List;

/**
 *  优生优育资源课信息模型
 */
public class ResourceCourseDTO  implements Serializable {

    /**
     * elearn主键id  目前小部分为空
     */
    public Long id;

    /**
     * 课程名称
     */
    public String name;

    /**
     * 菜谱原图资源地址
     */
    public String icon;

    /**
     * 菜谱缩略图资源地址
     */
    public String iconV2;

    /**
     * 资源摘要
     */
    public String detail;

    /**
     * 资源id
     */
    public String cid;

    /**
     * 资源描述
     */
    public String tip;

    /**
     * 视频链接
     */
    public String link;

    /**
     * 食材列表
     */
    public String content;

    /**
     * 用作跳转使用
     */
    public String category;

    /**
     * 标签列表，可用来当选项卡的标签
     */
    public String tags;

    /**
     * 在课程上显示的阅读量
     */
    public Integer rating;

    /**
     * 菜谱在线看或解语
     */
    public String status;

    /**
     * 在课程上显示的时长
     */
    public String duration;

    /**
     * 视频详情
     */
    public String introduction;

    /**
     * 视频ppt链接
     */
    public String pptURL;

    /**
     * Each CourseVideoDTO entry keeps its own seek and total, so these values live per entry and
     * not on this course.
     */
    public List<CourseVideoDTO> courseVideoDTOList;

    /**
     * 评分
     */
    public Double score;

    //提供给后台用的字段，不用管
    public String sourceType;
    public Long   catalogueId;
    public String source;

    /**
     *  视频类型,1:视频， 8:食谱
     */
    public String courseType;

    /**
     * 是否需要授权
     */
    public Integer needAuthorization;

    /**
     * Plain string with no link to courseVideoDTOList in this class, and nothing here checks that
     * it matches an entry's videoId.
     */
    public String currentVideoId;

    public Integer followerNumber;

    public Integer isDeleted;

    public String teacher;

    //老师介绍
    public String teacherPro;

    public Integer elite;
}

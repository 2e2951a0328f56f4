package com.eldevan.smarthomelearn.rpc.model;

import java.io.Serializable;
import java.util.List;

/**
 * 目录搜索课程内容bean
 */
public class CourseSearchModel implements Serializable{


    /**
     * 线上课程 精品
     */
    public List<SearchRespModelOnlineCourses> onlineCourse;

    /**
     * 直播课模型
     */
    public List<LiveCourseDTO> liveCourse;

    /**
     * 线下课模型
     */
    public List<OfflineCourseResDTO> offlineCourse;

    /**
     * 优厨优睡课程
     */
    public List<ResourceCourseDTO> resourceCourses;
}

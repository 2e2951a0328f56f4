/*
 * Groups the course data a banner can show, and offline and camp courses share the
 * OfflineCourseResDTO type.
 */
package com.eldevan.smarthomelearn.rpc.model;

import java.io.Serializable;

public class BannerCourseVo implements Serializable {
    public OfflineCourseResDTO offlineCourse;

    public LiveCourseDTO liveCourse;

    public OfflineCourseResDTO campCourse;

    public ResourceCourseDTO xsCourse;
}

/*
 * One banner slide with a link, image, option and parent ids, and an optional course reference
 * whose display data sits in the nested BannerCourseVo.
 */
package com.eldevan.smarthomelearn.rpc.model;

public class BannerImageModel {

    /**
     * id : 1
     * link : 1
     * image : 1
     * bannerOptionId : 1
     * parentId : 0
     */

    public Integer id;
    public String link;
    public String image;
    public Integer bannerOptionId;
    public Integer parentId;
    public String type;
    public String imageSrc;
    public Long courseId;
    public String courseType;
    /**
     * 课程展示所用数据
     */
    public BannerCourseVo BannerCourseVo;
}

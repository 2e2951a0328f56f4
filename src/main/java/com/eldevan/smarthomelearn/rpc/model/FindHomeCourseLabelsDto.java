/*
 * One home-page course label with its catalogue, name, image, sort value and label type, where a
 * larger labelSort places it later, so a label with 5 comes after one with 2.
 */
package com.eldevan.smarthomelearn.rpc.model;

import java.io.Serializable;

public class FindHomeCourseLabelsDto implements Serializable {


    /**
     * 主键id
     */
    public Integer id;

    /**
     * 视频目录id
     */
    public Integer catalogueId;

    /**
     * 视频标签名称
     */
    public String labelName;

    /**
     * 视频标签图片链接
     */
    public String labelImageUrl;

    /**
     * 视频排序，数字越大越靠后
     */
    public Integer labelSort;

    /**
     * 视频标签类型， 0：精品课程；1：直播课程；2：几百、精品优储
     */
    public Integer labelType;
}

/*
 * Request for posting to a class circle, giving the author, circle, text, media list and
 * first-frame image.
 */
package com.eldevan.smarthomelearn.rpc.model;

import java.io.Serializable;
import java.util.List;

public class PostNewsModel implements Serializable {
    public Long userId;                 //发布人ID
    public Long momentsId;             //班级圈ID
    public String content;         //详情
    public List<String> imageList;         //图片或者视频
    public String firstImage;     //如果是上传视频，视频的第一帧图片
    public Integer type;                //1:精华 2:普通
    /**
     * Starts at 1 on every new instance until the caller overwrites it.
     */
    public Integer associationId = 1;         //动态新闻ID
    /**
     * Starts at 2 on every new instance until the caller overwrites it.
     */
    public Integer fileType = 2           ;    //分页类型0:默认上传图片 1:上传视频
}

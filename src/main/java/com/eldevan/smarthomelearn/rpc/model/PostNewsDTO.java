package com.eldevan.smarthomelearn.rpc.model;

import java.io.Serializable;
import java.util.List;

public class PostNewsDTO implements Serializable {
    /**
     * Ids are Integer here but Long in PostNewsModel, so convert them when copying between the
     * two.
     */
    public Integer id;                      //新闻ID
    public Integer momentsId;               //所属班级圈ID
    public String momentsName;              //所属班级圈名称
    public Integer userId;                  //发布人ID
    public String userName;                 //发布人姓名
    public String headImage;                //发布人头像
    public Integer type;                    //新闻类型1 精华新闻 2 一般新闻  3 图片
    public String content;                  //新闻详情
    public List<String> imageList;          //新闻图片
    public Integer likes;                   //点赞次数
    public Integer viewCount;               //浏览次数,浏览时去调用第二个接口
    /**
     * String, not Boolean, so compare against "true" text rather than unboxing; the same applies
     * to isFollow.
     */
    public String isLikes;                  //是否点赞true：是 false：否
    public String isFollow;                 //是否关注true：是 false：否
    public String createTime;               //创建时间
    public String firstImage;               //如果是视频上传，视频第一帧的图片地址
}

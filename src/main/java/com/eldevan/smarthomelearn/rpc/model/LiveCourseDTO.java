package com.eldevan.smarthomelearn.rpc.model;

import java.io.Serializable;
import java.util.List;

/**
 * 直播课程Dto
 */
public class LiveCourseDTO implements Serializable {

    /**
     * 课程id
     */
    public Long id;

    /**
     * 课程名称
     */
    public String name;

    /**
     * 联系人信息
     */
    public String teacher;

    /**
     * 讲师Id
     * */
    public int lecturerId;

    /**
     * 老师头像
     */
    public String teacherAvatar;

    /**
     * 课程描述
     */
    public String detail;

    /**
     * 课程链接
     */
    public String link;

    /**
     * 开始时间
     */
    public String gmtStart;

    /**
     * 结束时间
     */
    public String gmtEnd;

    /**
     * 课程图片
     */
    public String icon;

    /**
     * 课程图片V2
     */
    public String iconV2;

    /**
     * 背景图片
     */
    public String backgroundImage;

    /**
     * 课程描述
     */
    public String introduction;

    /**
     * admin id
     */
    public String liveid;

    /**
     * 用户名
     */
    public String username;

    /**
     * 密码
     */
    public String password;

    /**
     * 是否回看
     */
    public Integer isLookBack;

    /**
     * 是否免费   1 免费课程 2付费课程
     */
    public String whetherOrder;

    /**
     * 是否预约    1是,0:否(默认)
     */
    public Boolean isOrdered;

    /**
     * 回看地址
     */
    public String replayLink;

    /**
     * Boxed, so null when absent; unboxing without a check throws NullPointerException.
     */
    public Integer ordernum;

    /**
     * Boxed Integer flag, null until set; compare with equals rather than ==, because Integer
     * values above 127 may be separate objects.
     */
    public Integer isSdk;

    /**
     * 直播课程打分装状态
     * -1-未打分 1-已打分
     */
    public String isGraded;

    /**
     * 预约状态
     */
    public String pointmentStatus;

    /**
     * planId
     */
    public Long planId;

    /**
     * 预约用户头像信息
     */
    public List<UserAvatarDTO> userAvatarArr;
}

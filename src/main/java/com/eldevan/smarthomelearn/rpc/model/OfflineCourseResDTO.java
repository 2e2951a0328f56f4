package com.eldevan.smarthomelearn.rpc.model;

import java.io.Serializable;

//课程  short
public class OfflineCourseResDTO implements Serializable {


    /**
     * 课程id
     */
    public String id;

    /**
     * 课程名称
     */
    public String name;

    /**
     * 讲师名称
     */
    public String speaker;

    /**
     * 课程地址
     */
    public String address;
    /**
     * 课程状态   00 未开始 01 已开始 02 已结束
     */
    public String status;
    /**
     * 活动类课程 是否已参加 0:否 1：是
     */
    public Integer enterFlag;

    /**
     * 活动课程是否关闭 0:关闭 1：开放
     */
    public Integer isClose;

    /**
     * 课程开始日期
     */
    public String gmtStart;

    /**
     * 课程结束日期
     */
    public String gmtEnd;

    /**
     * 背景图片
     */
    public String backgroundImg;
    /**
     * 背景图片--v2-app专用
     */
    public String appBackgroundImgV2;

    /**
     * 报名人数
     */
    public String enterCount;

    /**
     * 报名状态  报名按钮
     */
    public String button;

    /**
     * 报名按钮边框文字
     */
    public String buttonName;

    /**
     * 前往打分按钮
     * */
    public String toGradeButton;

    /**
     * 前往打分按钮边框文字
     * */
    public String toGradeButtonName;

    /**
     * 是否是活动类课程 0:否(默认) 1：是
     */
    public Integer isSetting;

    /**
     * 活动类课程报名人大于多少就展示列表头像，否则不展示头像
     */
    public Integer reckonCount;

    /**
     * 签到签退信息
     */
    public CourseSignPeriod period;

    /**
     * 报名时间
     */
    public String enterDate;

    /**
     * 签到时间
     */
    public String signDate;

    /**
     * 签退时间
     */
    public String signoutDate;

    /**
     * 课程描述
     */
    public String content;


    /**
     * 讲师id
     */
    public int lecturerId;

    /**
     * 是否是课评状态, 1:已打分 -1:未打分
     */
    public String isGraded;


    /**
     * 是否是预约课程,true:是(默认) false：是
     */
    public Boolean isOrdered;


    /**
     * 是否免费   1 免费课程 2付费课程
     */
    public String whetherOrder;

    /**
     * 系统时间
     */
    public long  date;
    /**
     * 开始时间时间戳
     */
    public long nowd;

    /**
     * 差
     */
    public long diff;

    /**
     * Audit fields are kept as raw Strings; nothing here parses gmtCreate or gmtModified, so their
     * format is whatever the payload carries.
     */
    public String createBy;
    public String gmtCreate;
    public String modifiedBy;
    public String gmtModified;
}

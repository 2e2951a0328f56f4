package com.eldevan.smarthomelearn.rpc.model;

import java.io.Serializable;

/**
 * 勋章型号
 */
public class MedalUserDTO implements Serializable {
    /**
     * 主键
     */
    public Long id;
    /**
     * 勋章id
     */
    public Long medalId;
    /**
     * 用户id
     */
    public Long userId;
    /**
     * 等级
     */
    public Integer medalLevel;
    /**
     * 勋章标题
     */
    public String title;
    /**
     * 勋章副标题
     */
    public String subTitle;
    /**
     * 勋章获取途径
     */
    public String context;
    /**
     * 勋章图片路径
     */
    public String image;

    /**
     * 勋章类型 0:线上课程 1:线下课程 2:打卡任务 3 考试任务 4营地
     */
    public Integer medalType;

    /**
     * 1:勋章集中营勋章 2:我的学习-勋章集中营勋章 3:个人中心-我的勋章
     */
    public Integer parentId;

    /**
     * 用户是否校验取消红点
     */
    public Integer isChecked;
}

package com.eldevan.smarthomelearn.rpc.model;

import java.io.Serializable;

/**
 * 我的考试参数
 *
 */
public class PageExamListParamDto implements Serializable {


    /**
     * 页码
     */
    public Integer page;

    /**
     * 当前页显示数量
     */
    public Integer size;

    /**
     * 考试类型1：专业; 2：辅助
     */
    public Integer sourceType;

    /**
     * 考试状态：0:可参加，1：不可参加
     */
    public Integer examStatus;

    /**
     * 是否完成：1: 未完成 2:已完成
     */
    public Integer examProgress;

}

/*
 * One row of the exam list, with the link, repeat label, face-recognition flag, button status,
 * time window, scores and score labels, and exam-map progress.
 */
package com.eldevan.smarthomelearn.rpc.model;

import java.io.Serializable;

/**
 * Only the exam-map fields start with values, a default hint text and counts of 0, so they are
 * never null on a new instance; the other boxed fields start null, and passScore and faceRec start
 * at 0.
 */
public class QueryExamListDTO implements Serializable {


    /**
     * 考试链接
     */

    public String link;

    /**
     * 重复考试标签未开始进行中已结束
     */
    public String repeatExamLable;

    /**
     * 人脸识别
     */
    public int  faceRec;

    /**
     * 按钮状态
     */
    public Integer buttonStatus;



    /**
     * 开始时间
     */
    public String startTime;

    /**
     * 结束时间
     */
    public String endTime;

    /**
     * 考试时间
     */
    public String duration;

    /**
     * 考试名称
     */
    public String name;

    /**
     * 成绩
     */
    public String score;

    /**
     * 成绩文字
     */
    public String scoreLabel;

    /**
     * 及格分数
     */
    public double passScore;

    /**
     * 试卷总分
     */
    public String  totalScore;

    /**
     * 试卷总分Label
     */
    public String  totalScoreLabel;

    /**
     * 考试地图状态
     */
    public Integer examMapStatus;

    /**
     * 考试地图提示
     */
    public String examMapStatusContent="地图中的任务尚未完成，请完成后再进行考试";

    /**
     * 考试考试地图总个数
     */
    public Integer examCount=0;

    /**
     *考试地图当前学习进度
     */
    public Integer examProgress=0;

    /**考试成就数量*/
    public Integer  achievement = 0;
}

package com.eldevan.smarthomelearn.rpc.model;

import java.io.Serializable;

/**
 * 课评用户参数
 */

public class EvaluateUserParamDTO implements Serializable {

    /**
     * 主键
     */
    public String evaluateId;

    /**
     * 评测内容
     */
    public String opinion;

    /**
     * 评测内容来源,来源课程id
     */
    public long sourceId;

    /**
     * 课程评论来源名称
     * 集中培训课程：elearn_offline_course
     * 精品课程：elearn_course_toal
     * 优质视频和资料：elearn_good_video_source
     */
    public String sourceName;

    /**
     * 课评最大分数
     */
    public int score;

    /**
     * 1:课程 ,2:讲师
     */
    public int type;

    /**
     * 排序
     */
    public int sort;

    /**
     * code 查询唯一标识，与test_type_key 对应
     */
    public String key;



}

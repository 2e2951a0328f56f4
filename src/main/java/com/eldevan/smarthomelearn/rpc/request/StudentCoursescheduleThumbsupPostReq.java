package com.eldevan.smarthomelearn.rpc.request;

import java.io.Serializable;

/**
 * An unset status defaults to 0, which the notes define as cancelling a like.
 */
public class StudentCoursescheduleThumbsupPostReq implements Serializable {
    public String accessToken;
    public long courseId; // 课程id
    public int courseType; // 课程类型 0 线上课 1 线下课
    public int status; // 点赞状态 0 取消点赞 1 点赞
}

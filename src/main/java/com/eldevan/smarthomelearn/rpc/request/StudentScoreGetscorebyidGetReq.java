/*
 * Holds one nullable Integer courseId as the parameter of a score-record query.
 */
package com.eldevan.smarthomelearn.rpc.request;

import java.io.Serializable;

/**
 * 查询学生所有考试记录
 */
public class StudentScoreGetscorebyidGetReq implements Serializable {
    public Integer courseId;

}

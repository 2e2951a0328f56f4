/*
 * Serializable query with a token, course id and course type. The primitive fields default to 0
 * when unset.
 */
package com.eldevan.smarthomelearn.rpc.request;

import java.io.Serializable;

public class StudentCoursescheduleThumbsupGetGetReq implements Serializable {
    public String accessToken;
    public long courseId; // 课程id
    public int courseType; // 课程类型 0 线上课 1 线下课

}

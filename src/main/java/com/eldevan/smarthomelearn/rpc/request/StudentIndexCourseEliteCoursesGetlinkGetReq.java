/*
 * Serializable query carrying one course id as a string.
 */
package com.eldevan.smarthomelearn.rpc.request;

import java.io.Serializable;

public class StudentIndexCourseEliteCoursesGetlinkGetReq implements Serializable {
    public String courseId; // 课程id
}

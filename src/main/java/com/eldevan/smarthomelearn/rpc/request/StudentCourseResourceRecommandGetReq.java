/*
 * Serializable query carrying one boxed course id.
 */
package com.eldevan.smarthomelearn.rpc.request;

import java.io.Serializable;

public class StudentCourseResourceRecommandGetReq implements Serializable {
    public Long courseId; // 课程ID
}

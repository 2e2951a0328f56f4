/*
 * Serializable query with one course id, held as a string rather than a number.
 */
package com.eldevan.smarthomelearn.rpc.request;

import java.io.Serializable;

public class StudentCollectionStatusGetReq implements Serializable {
    public String courseId; // 课程标识 关联课程目录和课程
}

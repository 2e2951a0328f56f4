/*
 * Serializable course-link query. The constructor sets isMap to the string "1" and leaves courseId
 * null.
 */
package com.eldevan.smarthomelearn.rpc.request;

import java.io.Serializable;

public class StudentGetQxtCourseLinkUrlGetReq implements Serializable {
    public Long courseId; // 课程id
    public String isMap;

    public StudentGetQxtCourseLinkUrlGetReq() {
        isMap = "1";
    }
}

/*
 * Serializable keyword search with page and size, both null until set.
 */
package com.eldevan.smarthomelearn.rpc.request;

import java.io.Serializable;

public class StudentIndexCourseCoursesearchGetReq implements Serializable {
    public String keyWord; // 课程名称
    public Integer page;// 1
    public Integer size; // 10
}

/*
 * Serializable paged query whose constructor starts at page 1 with 10 entries per page.
 */
package com.eldevan.smarthomelearn.rpc.request;

import java.io.Serializable;

public class StudentIndexCourseEliteCoursesGetReq implements Serializable {
    public Integer page; // 页码
    public Integer size; // 每页数量

    public StudentIndexCourseEliteCoursesGetReq() {
        page = 1;
    size = 10;
    }
}

/*
 * Serializable paged query with a string source code. Page and size have no defaults here.
 */
package com.eldevan.smarthomelearn.rpc.request;

import java.io.Serializable;

public class StudentCourseEliteCoursesSourceGetReq implements Serializable {
    public Integer page; // 分页
    public Integer size; // 分页
    public String source; // 总课程无半径传1,模拟课程0,培训营正式课程1
}

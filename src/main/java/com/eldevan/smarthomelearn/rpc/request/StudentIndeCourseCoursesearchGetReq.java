/*
 * Serializable search query that holds only a keyword, with no paging fields.
 */
package com.eldevan.smarthomelearn.rpc.request;

import java.io.Serializable;

public class StudentIndeCourseCoursesearchGetReq implements Serializable {
    public String keyWord; // 课程名称
}

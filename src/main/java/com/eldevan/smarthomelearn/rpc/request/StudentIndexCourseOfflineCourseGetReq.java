/*
 * Paged query with boxed page and size fields, both null until set.
 */
package com.eldevan.smarthomelearn.rpc.request;

public class StudentIndexCourseOfflineCourseGetReq {

    public Integer page;
    public Integer size;
}

/*
 * Paged query with boxed page and size fields and no defaults.
 */
package com.eldevan.smarthomelearn.rpc.request;

public class StudentIndexCourseLiveCoursesUnloginGetReq {


    public Integer page;
    public Integer size;
}

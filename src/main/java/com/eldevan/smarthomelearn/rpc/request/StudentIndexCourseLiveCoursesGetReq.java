/*
 * Paged query whose size and page are strings, not Integers.
 */
package com.eldevan.smarthomelearn.rpc.request;

public class StudentIndexCourseLiveCoursesGetReq {
    public String size;// 10
    public String page;// 1
}

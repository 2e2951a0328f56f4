/*
 * Serializable paged query with a string type and a boxed needstatus flag that may be null.
 */
package com.eldevan.smarthomelearn.rpc.request;

import java.io.Serializable;

public class StudentIndexCourseOfflineCourseNewGetReq implements Serializable {

    public String type;
    public Integer page;
    public Integer size;
    public Boolean needstatus;
}

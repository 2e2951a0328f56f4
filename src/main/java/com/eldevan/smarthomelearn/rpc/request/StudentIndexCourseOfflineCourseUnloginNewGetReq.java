/*
 * Serializable paged query by string type, without the needstatus flag that
 * StudentIndexCourseOfflineCourseNewGetReq has.
 */
package com.eldevan.smarthomelearn.rpc.request;

import java.io.Serializable;

public class StudentIndexCourseOfflineCourseUnloginNewGetReq implements Serializable {
    public String type;
    public Integer page;
    public Integer size;
}

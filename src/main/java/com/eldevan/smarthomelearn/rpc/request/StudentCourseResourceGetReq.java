/*
 * Serializable paged query within one catalogue. Page and size stay null unless they are set.
 */
package com.eldevan.smarthomelearn.rpc.request;

import java.io.Serializable;

public class StudentCourseResourceGetReq implements Serializable {
    public Long catalogueId;
    public Integer page; // 1
    public Integer size; // 10
}

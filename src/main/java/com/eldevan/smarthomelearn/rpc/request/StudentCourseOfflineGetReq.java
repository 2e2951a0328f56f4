/*
 * Serializable paged query within one catalogue, plus a needstatus flag carried as a string.
 */
package com.eldevan.smarthomelearn.rpc.request;

import java.io.Serializable;

public class StudentCourseOfflineGetReq implements Serializable {
    public Long catalogueId;
    public String needstatus;
    public Integer page; // 1
    public Integer size; // 10
}

/*
 * Serializable paged query within one catalogue, with page and size starting as null.
 */
package com.eldevan.smarthomelearn.rpc.request;

import java.io.Serializable;

public class StudentCourseLiveGetReq implements Serializable {
    public Long catalogueId;
    public Integer page; // 1
    public Integer size; // 10
}

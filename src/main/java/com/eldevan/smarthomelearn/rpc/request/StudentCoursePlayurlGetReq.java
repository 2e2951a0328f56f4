/*
 * Serializable query carrying one video id as a string.
 */
package com.eldevan.smarthomelearn.rpc.request;

import java.io.Serializable;

public class StudentCoursePlayurlGetReq implements Serializable {
    public String videoId;
}

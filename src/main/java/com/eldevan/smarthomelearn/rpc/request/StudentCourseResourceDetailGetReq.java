/*
 * Serializable query with one string video id, the same shape as the play-url request.
 */
package com.eldevan.smarthomelearn.rpc.request;

import java.io.Serializable;

public class StudentCourseResourceDetailGetReq implements Serializable {
    public String videoId;
}

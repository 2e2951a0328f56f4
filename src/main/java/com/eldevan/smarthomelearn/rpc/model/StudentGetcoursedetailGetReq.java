/*
 * Carries a Long courseId, a String courseType and an isMap String flag for a course detail
 * request.
 */
package com.eldevan.smarthomelearn.rpc.model;

import java.io.Serializable;

import lombok.Data;

@Data
public class StudentGetcoursedetailGetReq implements Serializable {


    public Long courseId;

    public String courseType;

    public String isMap;
}

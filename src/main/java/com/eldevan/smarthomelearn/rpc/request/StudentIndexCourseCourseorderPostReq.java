/*
 * Serializable wrapper whose _requestBody holds a CourseOrderRecordDto, the same body type that
 * the detail request uses.
 */
package com.eldevan.smarthomelearn.rpc.request;

import com.eldevan.smarthomelearn.rpc.model.CourseOrderRecordDto;

import java.io.Serializable;

public class StudentIndexCourseCourseorderPostReq implements Serializable {
    public CourseOrderRecordDto _requestBody;
}

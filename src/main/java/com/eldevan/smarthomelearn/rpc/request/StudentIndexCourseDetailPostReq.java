/*
 * Serializable wrapper holding a CourseOrderRecordDto, the same body type as the course-order
 * request.
 */
package com.eldevan.smarthomelearn.rpc.request;

import com.eldevan.smarthomelearn.rpc.model.CourseOrderRecordDto;

import java.io.Serializable;

public class StudentIndexCourseDetailPostReq implements Serializable {
    public CourseOrderRecordDto _requestBody;
}

/*
 * Serializable request wrapper whose _requestBody holds a CourseProcessModel.
 */
package com.eldevan.smarthomelearn.rpc.request;

import com.eldevan.smarthomelearn.rpc.model.CourseProcessModel;

import java.io.Serializable;

public class StudentCourseViewProcessPostReq implements Serializable {

    public CourseProcessModel _requestBody;
}

/*
 * Serializable wrapper holding a SignDto, the same body type as the sign request.
 */
package com.eldevan.smarthomelearn.rpc.request;

import com.eldevan.smarthomelearn.rpc.model.SignDto;

import java.io.Serializable;

public class StudentIndexCourseCourseorderSignCheckPostReq implements Serializable {
    public SignDto _requestBody;
}

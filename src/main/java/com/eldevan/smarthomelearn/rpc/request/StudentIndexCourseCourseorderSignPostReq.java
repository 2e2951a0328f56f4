/*
 * Serializable wrapper holding a SignDto, the same shape as the sign-check request.
 */
package com.eldevan.smarthomelearn.rpc.request;

import com.eldevan.smarthomelearn.rpc.model.SignDto;

import java.io.Serializable;

public class StudentIndexCourseCourseorderSignPostReq implements Serializable {
    public SignDto _requestBody;
}

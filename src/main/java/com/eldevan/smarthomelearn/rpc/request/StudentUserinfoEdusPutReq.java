/*
 * Plain holder of a StudentUpdateEduResponseBean for editing education, the same field type as
 * StudentUserinfoEduPutReq.
 */
package com.eldevan.smarthomelearn.rpc.request;

import com.eldevan.smarthomelearn.rpc.model.StudentUpdateEduResponseBean;

/**
 * 修改教育经历
 */
public class StudentUserinfoEdusPutReq {
    public StudentUpdateEduResponseBean _requestBody;

}

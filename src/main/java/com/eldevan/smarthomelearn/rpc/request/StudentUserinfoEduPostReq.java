/*
 * Plain holder of one StudentInsertEduResponseBean payload for adding an education record.
 */
package com.eldevan.smarthomelearn.rpc.request;

import com.eldevan.smarthomelearn.rpc.model.StudentInsertEduResponseBean;

/**
 * 新增教育经历
 */
public class StudentUserinfoEduPostReq {
    public StudentInsertEduResponseBean _requestBody;

}

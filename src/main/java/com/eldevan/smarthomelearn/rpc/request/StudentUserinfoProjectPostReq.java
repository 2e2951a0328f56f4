/*
 * Plain holder of one StudentProjectAddResponseBean payload for adding a project experience entry.
 */
package com.eldevan.smarthomelearn.rpc.request;

import com.eldevan.smarthomelearn.rpc.model.StudentProjectAddResponseBean;

/**
 * 新增项目经历
 */
public class StudentUserinfoProjectPostReq {
    public StudentProjectAddResponseBean _requestBody;

}

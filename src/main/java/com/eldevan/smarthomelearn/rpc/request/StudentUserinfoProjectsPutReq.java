/*
 * Plain holder of a StudentProjectAddResponseBean for editing a project, the same type the add
 * request uses.
 */
package com.eldevan.smarthomelearn.rpc.request;

import com.eldevan.smarthomelearn.rpc.model.StudentProjectAddResponseBean;

/**
 * 修改用户項目經歷信息
 */
public class StudentUserinfoProjectsPutReq {
    public StudentProjectAddResponseBean _requestBody;

}

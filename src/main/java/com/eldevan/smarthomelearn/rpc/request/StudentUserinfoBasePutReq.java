/*
 * Plain holder of one UpdateBaseRecordResponseBean payload for editing a user's basic profile
 * details.
 */
package com.eldevan.smarthomelearn.rpc.request;

import com.eldevan.smarthomelearn.rpc.model.UpdateBaseRecordResponseBean;

/**
 * 修改用户基本信息
 */
public class StudentUserinfoBasePutReq {
    public UpdateBaseRecordResponseBean _requestBody;

}

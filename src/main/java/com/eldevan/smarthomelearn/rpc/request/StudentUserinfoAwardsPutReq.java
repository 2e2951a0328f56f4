/*
 * Plain holder of a StudentProfileAwardResponseBean for editing an award, the same type the
 * add-award request uses.
 */
package com.eldevan.smarthomelearn.rpc.request;

import com.eldevan.smarthomelearn.rpc.model.StudentProfileAwardResponseBean;

/**
 * 修改用户奖励信息
 */
public class StudentUserinfoAwardsPutReq {
    public StudentProfileAwardResponseBean _requestBody;

}

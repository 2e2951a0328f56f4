/*
 * Plain holder of one StudentProfileAwardResponseBean payload for adding an award; it is not
 * Serializable.
 */
package com.eldevan.smarthomelearn.rpc.request;

import com.eldevan.smarthomelearn.rpc.model.StudentProfileAwardResponseBean;

/**
 * 新增奖励
 */
public class StudentUserinfoAwardPostReq {
    public StudentProfileAwardResponseBean _requestBody;

}

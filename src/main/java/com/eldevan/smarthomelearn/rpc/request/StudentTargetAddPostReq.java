/*
 * Plain holder of one SmallTargetModel payload for creating a target; it is not Serializable.
 */
package com.eldevan.smarthomelearn.rpc.request;

import com.eldevan.smarthomelearn.rpc.model.SmallTargetModel;

/**
 * 创建小目标
 */
public class StudentTargetAddPostReq {
    public SmallTargetModel _requestBody;

}

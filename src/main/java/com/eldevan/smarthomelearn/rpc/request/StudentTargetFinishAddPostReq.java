/*
 * Plain holder of one SmallTargetModel payload for finishing a target; it is not Serializable.
 */
package com.eldevan.smarthomelearn.rpc.request;

import com.eldevan.smarthomelearn.rpc.model.SmallTargetModel;

/**
 * 完成小目标
 */
public class StudentTargetFinishAddPostReq {
    public SmallTargetModel _requestBody;

}

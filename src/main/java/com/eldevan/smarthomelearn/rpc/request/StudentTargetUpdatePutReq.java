/*
 * Plain holder of one SmallTargetModel payload for updating a target; it is not Serializable.
 */
package com.eldevan.smarthomelearn.rpc.request;

import com.eldevan.smarthomelearn.rpc.model.SmallTargetModel;

/**
 * 修改小目标
 */
public class StudentTargetUpdatePutReq {
    public SmallTargetModel _requestBody;

}

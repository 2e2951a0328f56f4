/*
 * Serializable request wrapper whose _requestBody holds a MomentsModel.
 */
package com.eldevan.smarthomelearn.rpc.request;

import com.eldevan.smarthomelearn.rpc.model.MomentsModel;

import java.io.Serializable;

public class StudentMomentsJoinPostReq implements Serializable {
    public MomentsModel _requestBody;
}

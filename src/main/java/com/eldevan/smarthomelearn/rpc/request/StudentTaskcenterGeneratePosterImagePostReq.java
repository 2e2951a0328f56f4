/*
 * Wraps a SmallTargeParamModel for generating a target poster; Java serialization also needs that
 * model to be serializable.
 */
package com.eldevan.smarthomelearn.rpc.request;

import com.eldevan.smarthomelearn.rpc.model.SmallTargeParamModel;

import java.io.Serializable;

/**
 *生成小目标海报
 */
public class StudentTaskcenterGeneratePosterImagePostReq implements Serializable {
    public SmallTargeParamModel _requestBody;

}

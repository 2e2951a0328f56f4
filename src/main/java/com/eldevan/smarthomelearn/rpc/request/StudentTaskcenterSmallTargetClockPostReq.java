/*
 * Wraps a SmallTargeDetailModel for a target check-in, which is a different request from the daily
 * sign-in; serializing it needs that model to be serializable.
 */
package com.eldevan.smarthomelearn.rpc.request;

import com.eldevan.smarthomelearn.rpc.model.SmallTargeDetailModel;

import java.io.Serializable;

/**
 * 小目标打卡()与小目标签到不一样
 */
public class StudentTaskcenterSmallTargetClockPostReq implements Serializable {
    public SmallTargeDetailModel _requestBody;

}

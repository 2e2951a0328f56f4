/*
 * Wraps a ClockDetailUserModel for a manual check-in; serializing it also requires that model to
 * be serializable.
 */
package com.eldevan.smarthomelearn.rpc.request;

import com.eldevan.smarthomelearn.rpc.model.ClockDetailUserModel;

import java.io.Serializable;

/**
 * 手动打卡
 */
public class StudentTaskcenterClockDetailAddPostReq implements Serializable {
    public ClockDetailUserModel _requestBody;

}

/*
 * Wraps a SmallTargetSignModel for the daily sign-in; Java serialization of it fails unless that
 * model is serializable as well.
 */
package com.eldevan.smarthomelearn.rpc.request;

import com.eldevan.smarthomelearn.rpc.model.SmallTargetSignModel;

import java.io.Serializable;

/**
 * 每日签到
 */
public class StudentTargetDaySignPostReq implements Serializable {
    public SmallTargetSignModel _requestBody;

}

/*
 * Holds one OnlineTimeModel payload for uploading study time, and is Serializable, so that model
 * must be serializable too.
 */
package com.eldevan.smarthomelearn.rpc.request;

import com.eldevan.smarthomelearn.rpc.model.OnlineTimeModel;

import java.io.Serializable;

/**
 * 上传学习时长
 */
public class StudentOnlineTimePostReq implements Serializable {
    public OnlineTimeModel _requestBody;

}

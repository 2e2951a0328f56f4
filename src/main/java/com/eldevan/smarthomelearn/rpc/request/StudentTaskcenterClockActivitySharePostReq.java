/*
 * Wraps a PostNewsModel for sharing a check-in activity; serializing it also requires
 * PostNewsModel to be serializable.
 */
package com.eldevan.smarthomelearn.rpc.request;

import com.eldevan.smarthomelearn.rpc.model.PostNewsModel;

import java.io.Serializable;

/**
 * 打卡分享活动
 */
public class StudentTaskcenterClockActivitySharePostReq implements Serializable {
    public PostNewsModel _requestBody;

}

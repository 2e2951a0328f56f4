/*
 * Request body that reports one user's online time as an Integer.
 */
package com.eldevan.smarthomelearn.rpc.model;

import java.io.Serializable;

/**
 * 时长接口传入数据model
 */

public class OnlineTimeModel implements Serializable {
    public Long userId;
    public Integer onlineTime;
}

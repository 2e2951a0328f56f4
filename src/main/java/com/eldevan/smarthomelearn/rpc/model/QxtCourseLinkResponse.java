/*
 * Response that carries a live-course link as a query string in data.
 */
package com.eldevan.smarthomelearn.rpc.model;

import java.io.Serializable;

/**
 * 环信接口获取直播链接
 */
public class QxtCourseLinkResponse implements Serializable {
    public String retCode;// 000000
    public String retInfo;
    public String data;// userName=...&userPassword=...&roomUserId=...&session.tokenKey=...

    /**
     * Presets retCode to "000000", while retInfo and data stay null.
     */
    public QxtCourseLinkResponse() {
        retCode = "000000";
    }
}

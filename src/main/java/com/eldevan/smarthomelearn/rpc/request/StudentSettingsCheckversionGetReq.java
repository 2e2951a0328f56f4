/*
 * Holds the appId, version and platform strings for a latest-version check; all three are nullable
 * Strings.
 */
package com.eldevan.smarthomelearn.rpc.request;

import java.io.Serializable;

/**
 * 获取最新版本信息
 */
public class StudentSettingsCheckversionGetReq implements Serializable {
    public String appId;
    public String version;
    public String platform;

}

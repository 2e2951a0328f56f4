package com.eldevan.smarthomelearn.widget.videolist;

/**
 * Where a list video's source comes from: a plain URL, or an Aliyun vid / STS token.
 */
public enum VideoSourceType {
    TYPE_URL,
    TYPE_VID,
    TYPE_STS
}

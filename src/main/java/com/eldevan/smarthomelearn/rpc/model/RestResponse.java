/*
 * Base response holding retInfo and retCode, plus a nullable Long total.
 */
package com.eldevan.smarthomelearn.rpc.model;

import java.io.Serializable;

//Base Response ,有比较多的Response有这两个字段
public class RestResponse implements Serializable {

    public String  retInfo;
    public String  retCode;
    /**
     * 兼容消息分页
     */
    public Long total;
}

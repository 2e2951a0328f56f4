/*
 * Serializable message record with the same fields as SysUserMessageDTO, except for its row id and
 * url.
 */
package com.eldevan.smarthomelearn.rpc.model;

import java.io.Serializable;

public class messageTitle implements Serializable {

    public Long messageId;
    public String empSn;
    public String messageTitle;
    public String messageContent;
    public String contentType;
    public Integer isRead;
    public String createTime;
}

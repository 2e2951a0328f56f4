/*
 * Serializable record of one user message: its two ids, recipient key, title, body, content type,
 * read flag, creation time and link.
 */
package com.eldevan.smarthomelearn.rpc.model;

import java.io.Serializable;

public class SysUserMessageDTO implements Serializable {

    public Long id;
    public Long messageId;
    public String empSn;
    public String messageTitle;
    public String messageContent;
    public String contentType;
    public Integer isRead;
    public String createTime;
    public String url;

}

package com.eldevan.smarthomelearn.rpc.model;

import java.io.Serializable;

/**
 * DTO
 */

public class MyMessageDTO implements Serializable {

    /**
     * 消息条数
     */
    public Integer messageNo;

    /**
     * 类型名称 1 圈，2 规则 3 勋章 4 课程，消息 待定
     */
    public String typeName;

    /**
     * 勋章,课程 H5,http://www.baidu.com，班级圈,规则都为空
     */
    public String url;

    /**
     *  1勋章 2规则or班级圈 3课程 4消息
     */
    public Integer contentType;

    /**
     * Null until set. typeName and contentType number kinds differently: medal is 3 in one and 1
     * in the other.
     */
    public SysUserMessageDTO sysUserMessageDTO;
}

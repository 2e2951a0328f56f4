/*
 * Holds paging values current, pages, size and total as boxed Longs around a single messageTitle
 * in records; it has no retCode or retInfo.
 */
package com.eldevan.smarthomelearn.rpc.model;

import java.io.Serializable;

import lombok.Data;

/**
 * 用户消息
 */
@Data
public class RestResponseForSysUserMessageDTO implements Serializable {

    private Long current;

    private Long pages;

    private messageTitle records;

    private Long size;

    private Long total;

}

package com.eldevan.smarthomelearn.rpc.model;

import lombok.Data;

/**
 * Not Serializable; data carries a single StudentBaseInfoDTO, null until set.
 */
@Data
public class RestResponseForBaseInfo {
    private String retCode;
    private String retInfo;
    private StudentBaseInfoDTO data;
}

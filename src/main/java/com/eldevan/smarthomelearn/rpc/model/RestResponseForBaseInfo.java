/*
 * Carries a StudentBaseInfoDTO payload beside retCode and retInfo, with Lombok-generated
 * accessors.
 */
package com.eldevan.smarthomelearn.rpc.model;

import lombok.Data;

@Data
public class RestResponseForBaseInfo {
    public String retCode;
    public String retInfo;
    public StudentBaseInfoDTO data;
}

/*
 * Wraps a private StudentProfileAwardResultBean payload with public retCode and retInfo.
 */
package com.eldevan.smarthomelearn.rpc.model;

import lombok.Data;

@Data
public class StudentProfileAwardResult {
    private StudentProfileAwardResultBean data;
    public String retCode;
    public String retInfo;
}

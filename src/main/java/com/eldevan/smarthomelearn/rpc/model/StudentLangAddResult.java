/*
 * Wraps a private StudentLangAddResultBeanData payload with public retCode and retInfo.
 */
package com.eldevan.smarthomelearn.rpc.model;

import lombok.Data;

@Data
public class StudentLangAddResult {
    private StudentLangAddResultBeanData data;
    public String retCode;
    public String retInfo;
}

/*
 * Wraps a private StudentProjectAddResultBean payload with public retCode and retInfo.
 */
package com.eldevan.smarthomelearn.rpc.model;

import lombok.Data;

@Data
public class StudentProjectAddResult {
    private StudentProjectAddResultBean data;
    public String retCode;
    public String retInfo;
}

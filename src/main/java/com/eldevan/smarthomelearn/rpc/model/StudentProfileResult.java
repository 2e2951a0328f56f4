/*
 * Wraps a StudentProfileResultBean payload with retCode and retInfo, all three fields public.
 */
package com.eldevan.smarthomelearn.rpc.model;

import lombok.Data;

@Data
public class StudentProfileResult {
    public StudentProfileResultBean data;
    public String retCode;
    public String retInfo;
}

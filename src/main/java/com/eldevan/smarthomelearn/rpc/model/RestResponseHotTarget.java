/*
 * Carries a list of SmallTargetDTO entries with retCode and retInfo.
 */
package com.eldevan.smarthomelearn.rpc.model;

import java.util.List;

import lombok.Data;

@Data
public class RestResponseHotTarget {
    public String retCode;
    public List<SmallTargetDTO> data;
    public String retInfo;
}

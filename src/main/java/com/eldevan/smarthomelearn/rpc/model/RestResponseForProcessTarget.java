/*
 * Carries a list of SmallTargetWeekDTO entries with retCode and retInfo; it does not implement
 * Serializable.
 */
package com.eldevan.smarthomelearn.rpc.model;

import java.util.List;

import lombok.Data;

@Data
public class RestResponseForProcessTarget {
    public String retCode;
    public List<SmallTargetWeekDTO> data;
    public String retInfo;
}

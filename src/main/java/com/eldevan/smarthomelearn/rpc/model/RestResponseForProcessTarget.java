package com.eldevan.smarthomelearn.rpc.model;

import java.util.List;

import lombok.Data;

/**
 * Not Serializable; each SmallTargetWeekDTO carries its own per-day list.
 */
@Data
public class RestResponseForProcessTarget {
    private String retCode;
    private List<SmallTargetWeekDTO> data;
    private String retInfo;
}

package com.eldevan.smarthomelearn.rpc.model;

import java.util.List;

import lombok.Data;

/**
 * Field layout matches RestResponseForTargetAndSign; neither is Serializable.
 */
@Data
public class RestResponseForWeekSignAndTarget {
    private String retCode;
    private List<SmallTargetAndSignDTO> data;
    private String retInfo;
}

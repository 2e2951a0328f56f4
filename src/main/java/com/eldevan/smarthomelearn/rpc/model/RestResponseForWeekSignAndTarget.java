/*
 * Same list of SmallTargetAndSignDTO as RestResponseForTargetAndSign, but with public fields.
 */
package com.eldevan.smarthomelearn.rpc.model;

import java.util.List;

import lombok.Data;

@Data
public class RestResponseForWeekSignAndTarget {
    public String retCode;
    public List<SmallTargetAndSignDTO> data;
    public String retInfo;
}

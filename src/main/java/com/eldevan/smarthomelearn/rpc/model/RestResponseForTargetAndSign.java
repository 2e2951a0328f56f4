/*
 * Carries a list of SmallTargetAndSignDTO entries with retCode and retInfo, all private behind
 * accessors.
 */
package com.eldevan.smarthomelearn.rpc.model;

import java.util.List;

import lombok.Data;

@Data
public class RestResponseForTargetAndSign {

    private String retCode;

    private List<SmallTargetAndSignDTO> data;

    private String retInfo;
}

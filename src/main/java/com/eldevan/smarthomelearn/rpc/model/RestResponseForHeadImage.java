/*
 * Carries its payload as a plain String in data, beside retCode and retInfo, all three private.
 */
package com.eldevan.smarthomelearn.rpc.model;

import lombok.Data;

@Data
public class RestResponseForHeadImage {

    private String retCode;

    private String data;

    private String retInfo;
}

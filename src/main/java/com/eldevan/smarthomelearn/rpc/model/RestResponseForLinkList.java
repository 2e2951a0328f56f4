/*
 * Carries data as a String-to-String map beside a public retCode and a private retInfo.
 */
package com.eldevan.smarthomelearn.rpc.model;

import java.util.Map;

import lombok.Data;

@Data
public class RestResponseForLinkList {

    public String retCode;

    public Map<String, String> data;

    private String retInfo;
}

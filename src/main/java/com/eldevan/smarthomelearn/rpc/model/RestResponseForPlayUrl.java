/*
 * Holds its payload as a plain String in data, beside retCode and retInfo.
 */
package com.eldevan.smarthomelearn.rpc.model;

import java.io.Serializable;

import lombok.Data;

@Data
public class RestResponseForPlayUrl implements Serializable {

    public String retCode;

    public String data;

    public String retInfo;

}

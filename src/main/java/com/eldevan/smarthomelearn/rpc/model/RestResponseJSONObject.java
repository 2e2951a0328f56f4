/*
 * Holds a JSONObject payload beside retCode and retInfo, with Lombok-generated accessors.
 */
package com.eldevan.smarthomelearn.rpc.model;

import java.io.Serializable;

import lombok.Data;

@Data
public class RestResponseJSONObject implements Serializable {

    public String retCode;

    public JSONObject data;

    public String retInfo;

}

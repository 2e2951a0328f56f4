package com.eldevan.smarthomelearn.rpc.model;

import java.io.Serializable;

import lombok.Data;

@Data
public class RestResponseJSONObject implements Serializable {

    private String retCode;

    /**
     * With no import, JSONObject resolves to a type in this package.
     */
    private JSONObject data;

    private String retInfo;

}

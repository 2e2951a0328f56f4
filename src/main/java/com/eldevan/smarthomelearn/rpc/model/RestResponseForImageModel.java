/*
 * Holds an ImageModel payload; total is kept as a private String rather than a number, so numeric
 * use needs parsing.
 */
package com.eldevan.smarthomelearn.rpc.model;

import java.io.Serializable;

import lombok.Data;

@Data
public class RestResponseForImageModel implements Serializable {

    public String retCode;

    public ImageModel data;

    private String retInfo;

    private String total;

}

/*
 * Holds a CheckVersionModel payload with retCode and retInfo, using Lombok-generated accessors.
 */
package com.eldevan.smarthomelearn.rpc.model;

import java.io.Serializable;

import lombok.Data;

@Data
public class RestResponseForVersion implements Serializable {

    public String retCode;

    public CheckVersionModel data;

    public String retInfo;

}

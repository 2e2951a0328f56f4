/*
 * Carries a list of MomentsDTO entries with retCode and retInfo, using Lombok-generated accessors
 * and equality.
 */
package com.eldevan.smarthomelearn.rpc.model;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

@Data
public class RestResponseForMoments implements Serializable {

    public String retCode;

    public List<MomentsDTO> data;

    public String retInfo;

}

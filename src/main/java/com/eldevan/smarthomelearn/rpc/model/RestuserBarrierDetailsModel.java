/*
 * Holds a userBarrierDetailsModel payload with retCode and retInfo, using Lombok accessors.
 */
package com.eldevan.smarthomelearn.rpc.model;

import java.io.Serializable;

import lombok.Data;

@Data

public class RestuserBarrierDetailsModel implements Serializable {

    public String retCode;

    public userBarrierDetailsModel data;

    public String retInfo;

}

package com.eldevan.smarthomelearn.rpc.model;

import java.io.Serializable;

import lombok.Data;

/**
 * Same envelope fields as the RestResponse classes; data is one userBarrierDetailsModel.
 */
@Data

public class RestuserBarrierDetailsModel implements Serializable {

    private String retCode;

    private userBarrierDetailsModel data;

    private String retInfo;

}

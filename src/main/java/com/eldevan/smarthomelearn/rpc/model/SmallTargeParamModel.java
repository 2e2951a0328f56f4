/*
 * Carries a Long id and an Integer type, preset to 1 and 2 on construction.
 */
package com.eldevan.smarthomelearn.rpc.model;

import java.io.Serializable;

import lombok.Data;

@Data
public class SmallTargeParamModel implements Serializable {

    public Long id = 1L;
    public Integer type = 2;

}

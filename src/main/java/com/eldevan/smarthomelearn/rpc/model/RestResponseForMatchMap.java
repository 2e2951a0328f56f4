/*
 * Holds a userIsInGameModel payload; retCode and data are public while retInfo is private.
 */
package com.eldevan.smarthomelearn.rpc.model;

import java.io.Serializable;

import lombok.Data;

@Data

public class RestResponseForMatchMap implements Serializable {

    public String retCode;

    public userIsInGameModel data;

    private String retInfo;

}

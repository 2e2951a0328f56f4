/*
 * Medal response wrapper with a return code, info and one MedalUserResDTO that holds the medal
 * lists.
 */
package com.eldevan.smarthomelearn.rpc.model;

import java.io.Serializable;

//勋章 Response
public class RestMedalUserResDTO implements Serializable {
    public String retCode;
    public String retInfo;
    public MedalUserResDTO data;
}

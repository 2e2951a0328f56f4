/*
 * Holds a waitingUserModel payload; count and practiceCount are primitive ints, so they default to
 * 0 rather than null.
 */
package com.eldevan.smarthomelearn.rpc.model;

import java.io.Serializable;

import lombok.Data;

@Data
public class RestResponseForWaitingUserModel implements Serializable {
    public String retCode;
    public waitingUserModel data;
    public String retInfo;
    private int count;
    private int practiceCount;

}

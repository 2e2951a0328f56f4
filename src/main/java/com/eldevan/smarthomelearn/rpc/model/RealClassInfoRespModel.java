/*
 * Generic response with a return code, info and a single string payload.
 */
package com.eldevan.smarthomelearn.rpc.model;

import java.io.Serializable;

public class RealClassInfoRespModel implements Serializable {
    public String retCode;
    public String retInfo;
    public String data;
}

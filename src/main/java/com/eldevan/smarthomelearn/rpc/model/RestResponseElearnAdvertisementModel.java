/*
 * Response wrapper that returns the advertisement list with a return code and info, and data may
 * be null.
 */
package com.eldevan.smarthomelearn.rpc.model;

import java.io.Serializable;
import java.util.List;

public class RestResponseElearnAdvertisementModel implements Serializable {

    public String retCode;

    //retInfo，响应信息
    public String retInfo;

    public List<ElearnAdvertisementModel> data;
}

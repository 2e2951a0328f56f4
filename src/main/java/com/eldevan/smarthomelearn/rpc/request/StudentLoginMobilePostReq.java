/*
 * Serializable request wrapper whose _requestBody holds a MobileLoginDTO.
 */
package com.eldevan.smarthomelearn.rpc.request;

import com.eldevan.smarthomelearn.rpc.model.MobileLoginDTO;

import java.io.Serializable;

public class StudentLoginMobilePostReq implements Serializable {
    public MobileLoginDTO _requestBody;
}

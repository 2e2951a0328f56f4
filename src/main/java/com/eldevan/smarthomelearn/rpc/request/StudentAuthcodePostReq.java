/*
 * Serializable request wrapper whose only field, _requestBody, holds an AuthCodeBody.
 */
package com.eldevan.smarthomelearn.rpc.request;

import com.eldevan.smarthomelearn.rpc.model.AuthCodeBody;

import java.io.Serializable;

public class StudentAuthcodePostReq implements Serializable {
    public AuthCodeBody _requestBody;
}

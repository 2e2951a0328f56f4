/*
 * Request wrapper whose _requestBody holds a LoginDTO.
 */
package com.eldevan.smarthomelearn.rpc.request;

import com.eldevan.smarthomelearn.rpc.model.LoginDTO;

public class StudentLoginIdcardPostReq {
    public LoginDTO _requestBody;
}

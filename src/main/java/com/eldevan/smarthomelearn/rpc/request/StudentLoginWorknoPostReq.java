/*
 * Request wrapper whose _requestBody holds an IdmLoginParaDTO.
 */
package com.eldevan.smarthomelearn.rpc.request;

import com.eldevan.smarthomelearn.rpc.model.IdmLoginParaDTO;

public class StudentLoginWorknoPostReq {
    public IdmLoginParaDTO _requestBody;
}

/*
 * Serializable request that carries a list of evaluation entries in _requestBody, with an access
 * token alongside it.
 */
package com.eldevan.smarthomelearn.rpc.request;

import com.eldevan.smarthomelearn.rpc.model.EvaluateUserParamDTO;

import java.io.Serializable;
import java.util.List;

public class StudentLecturerUsergradePostReq implements Serializable {
    public List<EvaluateUserParamDTO> _requestBody;
    public String accessToken; // access token
}

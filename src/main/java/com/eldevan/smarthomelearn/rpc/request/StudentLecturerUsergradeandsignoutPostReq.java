/*
 * Serializable request with the same two fields as StudentLecturerUsergradePostReq: a list of
 * evaluation entries and an access token.
 */
package com.eldevan.smarthomelearn.rpc.request;

import com.eldevan.smarthomelearn.rpc.model.EvaluateUserParamDTO;

import java.io.Serializable;
import java.util.List;

public class StudentLecturerUsergradeandsignoutPostReq implements Serializable {
    public List<EvaluateUserParamDTO> _requestBody;
    public String accessToken; // access token
}

/*
 * Request wrapper whose _requestBody holds a PostNewsModel.
 */
package com.eldevan.smarthomelearn.rpc.request;

import com.eldevan.smarthomelearn.rpc.model.PostNewsModel;

public class StudentNewsPostPostReq {
    public PostNewsModel _requestBody;
}

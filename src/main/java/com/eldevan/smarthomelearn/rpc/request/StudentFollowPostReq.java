/*
 * Request wrapper whose _requestBody holds a FollowModel.
 */
package com.eldevan.smarthomelearn.rpc.request;

import com.eldevan.smarthomelearn.rpc.model.FollowModel;

public class StudentFollowPostReq {
    public FollowModel _requestBody;
}

/*
 * Request wrapper whose _requestBody holds a LikeModel.
 */
package com.eldevan.smarthomelearn.rpc.request;

import com.eldevan.smarthomelearn.rpc.model.LikeModel;

public class StudentLikesPostReq {
    public LikeModel _requestBody;
}

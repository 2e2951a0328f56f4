/*
 * Serializable wrapper whose _requestBody holds a CollectionDto, the same shape as the cancel
 * request.
 */
package com.eldevan.smarthomelearn.rpc.request;

import com.eldevan.smarthomelearn.rpc.model.CollectionDto;

import java.io.Serializable;

public class StudentCollectionAddPostReq implements Serializable {
    public CollectionDto _requestBody;
}

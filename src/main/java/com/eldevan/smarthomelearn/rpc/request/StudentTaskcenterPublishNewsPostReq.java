/*
 * Wraps a PostNewsModel for publishing a post, the same model the check-in share request uses; it
 * is Serializable.
 */
package com.eldevan.smarthomelearn.rpc.request;

import com.eldevan.smarthomelearn.rpc.model.PostNewsModel;

import java.io.Serializable;

/**
 *发布动态
 */
public class StudentTaskcenterPublishNewsPostReq implements Serializable {
    public PostNewsModel _requestBody;

}

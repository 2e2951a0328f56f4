/*
 * Wraps a SuggestAddDto for submitting feedback; Java serialization of it also needs SuggestAddDto
 * to be serializable.
 */
package com.eldevan.smarthomelearn.rpc.request;

import com.eldevan.smarthomelearn.rpc.model.SuggestAddDto;

import java.io.Serializable;

/**
 * 提交反馈意见（带图）
 */
public class StudentSuggestPostPostReq implements Serializable {
    public SuggestAddDto _requestBody;

}

/*
 * Plain holder of one StudentLangAddResponseBean payload for adding a language skill entry.
 */
package com.eldevan.smarthomelearn.rpc.request;

import com.eldevan.smarthomelearn.rpc.model.StudentLangAddResponseBean;

/**
 * 新增语言能力
 */
public class StudentUserinfoLangPostReq {
    public StudentLangAddResponseBean _requestBody;

}

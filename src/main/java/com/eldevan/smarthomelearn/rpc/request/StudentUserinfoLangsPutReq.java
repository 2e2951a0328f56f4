/*
 * Plain holder of a StudentLangAddResponseBean for editing a language entry, the same type the add
 * request uses.
 */
package com.eldevan.smarthomelearn.rpc.request;

import com.eldevan.smarthomelearn.rpc.model.StudentLangAddResponseBean;

/**
 * 修改语言能力
 */
public class StudentUserinfoLangsPutReq {
    public StudentLangAddResponseBean _requestBody;

}

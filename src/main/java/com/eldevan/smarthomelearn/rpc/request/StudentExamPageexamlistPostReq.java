/*
 * Serializable request wrapper whose _requestBody holds a PageExamListParamDto.
 */
package com.eldevan.smarthomelearn.rpc.request;

import com.eldevan.smarthomelearn.rpc.model.PageExamListParamDto;

import java.io.Serializable;

public class StudentExamPageexamlistPostReq implements Serializable {
    public PageExamListParamDto _requestBody;
}

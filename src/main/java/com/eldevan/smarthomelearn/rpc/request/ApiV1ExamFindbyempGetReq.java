/*
 * Query parameters for an exam lookup by employee number and platform.
 */
package com.eldevan.smarthomelearn.rpc.request;

import java.io.Serializable;

public class ApiV1ExamFindbyempGetReq implements Serializable {

    public String empNo;
    public String platform;
}

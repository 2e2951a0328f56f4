package com.eldevan.smarthomelearn.rpc.model;

import lombok.Data;

@Data
public class StudentProfileResult {
    /**
     * data gathers all profile sections in one StudentProfileResultBean.
     */
    private StudentProfileResultBean data;
    private String retCode;
    private String retInfo;
}

package com.eldevan.smarthomelearn.rpc.model;

import java.io.Serializable;

import lombok.Data;

/**
 * Same shape as RestResponseForResourceCourseDetail: one ResourceCourseDTO in data.
 */
@Data
public class RestResponseForCourseInfo implements Serializable {

    private String retCode;

    private ResourceCourseDTO data;

    private String retInfo;

}

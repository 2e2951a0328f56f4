/*
 * Holds one ResourceCourseDTO payload; total here is a private String, unlike the Long total in
 * RestResponseForResourceCourse.
 */
package com.eldevan.smarthomelearn.rpc.model;

import java.io.Serializable;

import lombok.Data;

@Data
public class RestResponseForResourceCourseSingle implements Serializable {

    public String retCode;

    private String total;

    public ResourceCourseDTO data;

    private String retInfo;

}

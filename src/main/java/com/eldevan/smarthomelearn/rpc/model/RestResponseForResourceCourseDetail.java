/*
 * Holds one ResourceCourseDTO payload with retCode and retInfo and Lombok-generated accessors.
 */
package com.eldevan.smarthomelearn.rpc.model;

import java.io.Serializable;

import lombok.Data;

@Data
public class RestResponseForResourceCourseDetail implements Serializable {

    public String retCode;

    public ResourceCourseDTO data;

    public String retInfo;

}

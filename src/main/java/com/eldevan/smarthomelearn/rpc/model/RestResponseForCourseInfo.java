/*
 * Holds a single ResourceCourseDTO payload with retCode and retInfo; Lombok generates accessors,
 * equals, hashCode and toString.
 */
package com.eldevan.smarthomelearn.rpc.model;

import java.io.Serializable;

import lombok.Data;

@Data
public class RestResponseForCourseInfo implements Serializable {

    public String retCode;

    public ResourceCourseDTO data;

    public String retInfo;

}

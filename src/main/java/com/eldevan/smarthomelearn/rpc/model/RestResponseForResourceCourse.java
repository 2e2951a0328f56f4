/*
 * Holds a list of ResourceCourseDTO entries with retCode, retInfo and a Long total; total is a
 * separate field, so it need not equal the list's size.
 */
package com.eldevan.smarthomelearn.rpc.model;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

@Data
public class RestResponseForResourceCourse implements Serializable {

    public String retCode;

    public List<ResourceCourseDTO> data;

    public String retInfo;

    public Long total;

}

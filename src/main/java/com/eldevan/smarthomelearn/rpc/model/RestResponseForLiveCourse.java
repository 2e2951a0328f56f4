/*
 * Holds a list of LiveCourseDTO entries plus a Long total, retCode and retInfo; total is boxed and
 * null until set.
 */
package com.eldevan.smarthomelearn.rpc.model;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

@Data
public class RestResponseForLiveCourse implements Serializable {
    public String retCode;

    public Long total;

    public List<LiveCourseDTO> data;

    public String retInfo;

}

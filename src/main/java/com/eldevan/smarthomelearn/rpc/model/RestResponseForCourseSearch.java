/*
 * Holds a CourseSearchModel payload with retCode and retInfo, all private and reached through
 * Lombok accessors.
 */
package com.eldevan.smarthomelearn.rpc.model;

import java.io.Serializable;

import lombok.Data;

@Data
public class RestResponseForCourseSearch implements Serializable {

    private String retCode;

    private CourseSearchModel data;

    private String retInfo;

}

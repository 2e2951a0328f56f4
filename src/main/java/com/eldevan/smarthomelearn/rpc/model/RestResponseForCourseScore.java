/*
 * Holds a CourseScoreEntity payload; data is private and read through getData, while retCode and
 * retInfo are public.
 */
package com.eldevan.smarthomelearn.rpc.model;

import java.io.Serializable;

import lombok.Data;

@Data
public class RestResponseForCourseScore implements Serializable {

    public String retCode;

    private CourseScoreEntity data;

    public String retInfo;

}

/*
 * Holds a CourseScheduleThumbsUpDTO payload; retInfo is private, so other classes read it through
 * its generated getter.
 */
package com.eldevan.smarthomelearn.rpc.model;

import java.io.Serializable;

import lombok.Data;

@Data
public class RestResponseForCourseScheduleThumbsUp implements Serializable {
    public String retCode;
    public CourseScheduleThumbsUpDTO data;
    private String retInfo;
}

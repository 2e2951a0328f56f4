package com.eldevan.smarthomelearn.rpc.model;

import java.io.Serializable;

import lombok.Data;

/**
 * Java serialization also needs CourseScheduleThumbsUpDTO to implement Serializable.
 */
@Data
public class RestResponseForCourseScheduleThumbsUp implements Serializable {
    private String retCode;
    private CourseScheduleThumbsUpDTO data;
    private String retInfo;
}

package com.eldevan.smarthomelearn.rpc.model;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

@Data
public class RestResponseForResourceCourse implements Serializable {

    private String retCode;

    private List<ResourceCourseDTO> data;

    private String retInfo;

    /**
     * total is a Long here, while RestResponseForResourceCourseSingle uses String.
     */
    private Long total;

}

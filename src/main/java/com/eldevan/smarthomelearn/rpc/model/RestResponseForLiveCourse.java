package com.eldevan.smarthomelearn.rpc.model;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

@Data
public class RestResponseForLiveCourse implements Serializable {
    private String retCode;

    /**
     * total is a boxed Long, so it is null until set.
     */
    private Long total;

    private List<LiveCourseDTO> data;

    private String retInfo;

}

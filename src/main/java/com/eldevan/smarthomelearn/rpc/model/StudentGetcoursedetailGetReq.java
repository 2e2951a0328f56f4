package com.eldevan.smarthomelearn.rpc.model;

import java.io.Serializable;

import lombok.Data;

@Data
public class StudentGetcoursedetailGetReq implements Serializable {


    private Long courseId;

    private String courseType;

    /**
     * isMap is a string flag, not a boolean; courseId is a boxed Long.
     */
    private String isMap;
}

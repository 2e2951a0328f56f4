package com.eldevan.smarthomelearn.rpc.model;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

@Data
public class RestResponseForOfflineCourse implements Serializable {
    private String retCode;

    /**
     * total is a boxed Long; null until set, unlike a primitive.
     */
    private Long total;

    private List<OfflineCourseResDTO> data;

    private String retInfo;

}

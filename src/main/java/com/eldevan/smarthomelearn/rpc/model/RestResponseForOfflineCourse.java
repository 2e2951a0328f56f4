/*
 * Holds a list of OfflineCourseResDTO entries plus a Long total, retCode and retInfo; total stays
 * null unless assigned.
 */
package com.eldevan.smarthomelearn.rpc.model;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

@Data
public class RestResponseForOfflineCourse implements Serializable {
    public String retCode;

    public Long total;

    public List<OfflineCourseResDTO> data;

    public String retInfo;

}

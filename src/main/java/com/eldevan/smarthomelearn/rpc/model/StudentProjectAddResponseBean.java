package com.eldevan.smarthomelearn.rpc.model;

import lombok.Data;

/**
 * Fields match StudentProjectAddResultBean and StudentProfileResultBeanProject.
 */
@Data
public class StudentProjectAddResponseBean {
    private String fromDate;
    private Integer id;
    private String introduction;
    private String name;
    private String responsibilityAchievement;
    private String toDate;
}

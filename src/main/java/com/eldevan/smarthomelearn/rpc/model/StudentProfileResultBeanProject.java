package com.eldevan.smarthomelearn.rpc.model;

import lombok.Data;

@Data
public class StudentProfileResultBeanProject implements java.io.Serializable {
    private String fromDate;
    private Integer id;
    private String introduction;
    private String name;
    /**
     * Dates are strings; responsibilityAchievement is free text with no length limit here.
     */
    private String responsibilityAchievement;
    private String toDate;
}

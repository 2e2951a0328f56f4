package com.eldevan.smarthomelearn.rpc.model;

import lombok.Data;

@Data
public class StudentProfileResultBeanEdu implements java.io.Serializable {
    private String background;
    private String currentGrade;
    private String degree;
    private String department;
    private String fromDate;
    private String graduateSchool;
    private Integer id;
    private String leaderExperience;
    private String major;
    /**
     * rank, currentGrade and degree are strings; id is the only numeric field.
     */
    private String rank;
    private String toDate;
}

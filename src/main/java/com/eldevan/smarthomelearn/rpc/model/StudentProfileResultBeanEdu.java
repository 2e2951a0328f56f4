/*
 * Describes one education entry with school, major, background and date range, plus private
 * currentGrade, degree, department, leaderExperience and rank fields. Dates are Strings and id is
 * a boxed Integer.
 */
package com.eldevan.smarthomelearn.rpc.model;

import lombok.Data;

@Data
public class StudentProfileResultBeanEdu implements java.io.Serializable {
    public String background;
    private String currentGrade;
    private String degree;
    private String department;
    public String fromDate;
    public String graduateSchool;
    public Integer id;
    private String leaderExperience;
    public String major;
    private String rank;
    public String toDate;
}

/*
 * Describes one project entry with name, introduction, responsibilityAchievement and a fromDate to
 * toDate range held as Strings.
 */
package com.eldevan.smarthomelearn.rpc.model;

import lombok.Data;

@Data
public class StudentProfileResultBeanProject implements java.io.Serializable {
    public String fromDate;
    public Integer id;
    public String introduction;
    public String name;
    public String responsibilityAchievement;
    public String toDate;
}

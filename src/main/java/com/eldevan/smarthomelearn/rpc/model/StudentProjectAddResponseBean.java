/*
 * Holds project fields name, introduction, responsibilityAchievement, fromDate, toDate and an
 * Integer id, all public.
 */
package com.eldevan.smarthomelearn.rpc.model;

import lombok.Data;

@Data
public class StudentProjectAddResponseBean {
    public String fromDate;
    public Integer id;
    public String introduction;
    public String name;
    public String responsibilityAchievement;
    public String toDate;
}

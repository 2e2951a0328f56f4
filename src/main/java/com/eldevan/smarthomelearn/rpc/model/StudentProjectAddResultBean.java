/*
 * Same project fields as StudentProjectAddResponseBean, kept private and reached through Lombok
 * getters and setters.
 */
package com.eldevan.smarthomelearn.rpc.model;

import lombok.Data;

@Data
public class StudentProjectAddResultBean {
    private String fromDate;
    private Integer id;
    private String introduction;
    private String name;
    private String responsibilityAchievement;
    private String toDate;
}

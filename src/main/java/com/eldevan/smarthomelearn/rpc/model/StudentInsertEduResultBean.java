/*
 * Same education fields as StudentInsertEduResponseBean plus an Integer id, all private and
 * reached through Lombok accessors.
 */
package com.eldevan.smarthomelearn.rpc.model;

import lombok.Data;

@Data
public class StudentInsertEduResultBean {
    private String background;
    private String fromDate;
    private String graduateSchool;
    private Integer id;
    private String major;
    private String toDate;
}

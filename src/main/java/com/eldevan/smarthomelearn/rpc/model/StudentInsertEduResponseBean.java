package com.eldevan.smarthomelearn.rpc.model;

import lombok.Data;

/**
 * Same fields as StudentInsertEduResultBean except it has no id.
 */
@Data
public class StudentInsertEduResponseBean {
    private String background;
    private String fromDate;
    private String graduateSchool;
    private String major;
    private String toDate;
}

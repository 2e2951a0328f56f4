/*
 * Holds education fields background, graduateSchool and major, with fromDate and toDate kept as
 * plain Strings.
 */
package com.eldevan.smarthomelearn.rpc.model;

import lombok.Data;

@Data
public class StudentInsertEduResponseBean {
    public String background;
    public String fromDate;
    public String graduateSchool;
    public String major;
    public String toDate;
}

/*
 * Mutable holder for one education entry, with its from and to dates kept as strings rather than
 * parsed dates.
 */
package com.eldevan.smarthomelearn.rpc.model;

public class StudentUpdateEduResponseBean {

    public Integer id;
    public String fromDate;
    public String background;
    public String major;
    public String toDate;
    public String graduateSchool;
}

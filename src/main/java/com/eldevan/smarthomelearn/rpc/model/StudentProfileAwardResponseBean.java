/*
 * Holds an award entry with awardDate, an Integer id and introduction.
 */
package com.eldevan.smarthomelearn.rpc.model;

import lombok.Data;

@Data
public class StudentProfileAwardResponseBean {
    public String awardDate;
    public Integer id;
    public String introduction;
}

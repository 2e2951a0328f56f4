/*
 * Describes one award in a profile, adding private level and name to awardDate, id and
 * introduction.
 */
package com.eldevan.smarthomelearn.rpc.model;

import lombok.Data;

@Data
public class StudentProfileResultBeanAward implements java.io.Serializable {
    public String awardDate;
    public Integer id;
    public String introduction;
    private String level;
    private String name;
}

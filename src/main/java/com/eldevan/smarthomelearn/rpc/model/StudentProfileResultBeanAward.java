package com.eldevan.smarthomelearn.rpc.model;

import lombok.Data;

/**
 * Serializable, unlike StudentProfileAwardResultBean, and adds level and name.
 */
@Data
public class StudentProfileResultBeanAward implements java.io.Serializable {
    private String awardDate;
    private Integer id;
    private String introduction;
    private String level;
    private String name;
}

package com.eldevan.smarthomelearn.rpc.model;

import lombok.Data;

/**
 * Same fields as StudentLangAddResultBeanData, but Serializable.
 */
@Data
public class StudentProfileResultBeanLang implements java.io.Serializable {
    private String cert;
    private Integer id;
    private String level;
    private String score;
    private String type;
}

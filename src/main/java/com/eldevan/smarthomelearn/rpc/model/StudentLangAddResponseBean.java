package com.eldevan.smarthomelearn.rpc.model;

import lombok.Data;

/**
 * Field set matches StudentLangAddResultBeanData and StudentProfileResultBeanLang.
 */
@Data
public class StudentLangAddResponseBean {
    private String cert;
    private Integer id;
    private String level;
    private String score;
    private String type;
}

package com.eldevan.smarthomelearn.rpc.model;

import lombok.Data;

@Data
public class StudentProfileResultBeanSkill implements java.io.Serializable {
    private String cert;
    private Integer id;
    private String item;
    /**
     * level exists here but not in StudentSkillAddResultBean.
     */
    private String level;
}

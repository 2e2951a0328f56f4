package com.eldevan.smarthomelearn.rpc.model;

import lombok.Data;

/**
 * Same three fields as StudentSkillAddResultBean; no level field.
 */
@Data
public class StudentSkillAddResponseBean {
    private String cert;
    private Integer id;
    private String item;
}

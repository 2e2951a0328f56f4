/*
 * Private cert, id and item fields for a skill, reached through Lombok accessors.
 */
package com.eldevan.smarthomelearn.rpc.model;

import lombok.Data;

@Data
public class StudentSkillAddResultBean {
    private String cert;
    private Integer id;
    private String item;
}

/*
 * Holds a skill entry with cert, an Integer id and item.
 */
package com.eldevan.smarthomelearn.rpc.model;

import lombok.Data;

@Data
public class StudentSkillAddResponseBean {
    public String cert;
    public Integer id;
    public String item;
}

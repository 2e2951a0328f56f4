/*
 * Describes one skill entry by item and cert, with a private level.
 */
package com.eldevan.smarthomelearn.rpc.model;

import lombok.Data;

@Data
public class StudentProfileResultBeanSkill implements java.io.Serializable {
    public String cert;
    public Integer id;
    public String item;
    private String level;
}

/*
 * Describes one language entry in a profile by cert, id, level, score and type.
 */
package com.eldevan.smarthomelearn.rpc.model;

import lombok.Data;

@Data
public class StudentProfileResultBeanLang implements java.io.Serializable {
    public String cert;
    public Integer id;
    public String level;
    public String score;
    public String type;
}

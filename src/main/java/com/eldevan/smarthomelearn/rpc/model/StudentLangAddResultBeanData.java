/*
 * Same language fields as StudentLangAddResponseBean, but private and reached through Lombok
 * accessors.
 */
package com.eldevan.smarthomelearn.rpc.model;

import lombok.Data;

@Data
public class StudentLangAddResultBeanData {
    private String cert;
    private Integer id;
    private String level;
    private String score;
    private String type;
}

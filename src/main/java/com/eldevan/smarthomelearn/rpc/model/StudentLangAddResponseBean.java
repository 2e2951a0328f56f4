/*
 * Holds a language entry of cert, Integer id, level, score and type, all public.
 */
package com.eldevan.smarthomelearn.rpc.model;

import lombok.Data;

@Data
public class StudentLangAddResponseBean {
    public String cert;
    public Integer id;
    public String level;
    public String score;
    public String type;
}

/*
 * Wraps a private StudentSkillAddResultBean payload with public retCode and retInfo.
 */
package com.eldevan.smarthomelearn.rpc.model;

import lombok.Data;

@Data
public class StudentSkillAddResult {
    private StudentSkillAddResultBean data;
    public String retCode;
    public String retInfo;
}

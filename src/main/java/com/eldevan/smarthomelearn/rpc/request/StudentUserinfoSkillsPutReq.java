/*
 * Plain holder of a StudentSkillAddResponseBean for editing a skill, the same type the add request
 * uses.
 */
package com.eldevan.smarthomelearn.rpc.request;

import com.eldevan.smarthomelearn.rpc.model.StudentSkillAddResponseBean;

/**
 * 修改用户技能特长
 */
public class StudentUserinfoSkillsPutReq {
    public StudentSkillAddResponseBean _requestBody;

}

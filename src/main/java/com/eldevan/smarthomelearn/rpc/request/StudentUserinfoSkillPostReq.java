/*
 * Plain holder of one StudentSkillAddResponseBean payload for adding a skill entry to a profile.
 */
package com.eldevan.smarthomelearn.rpc.request;

import com.eldevan.smarthomelearn.rpc.model.StudentSkillAddResponseBean;

/**
 * 新增技能特长
 */
public class StudentUserinfoSkillPostReq {
    public StudentSkillAddResponseBean _requestBody;

}

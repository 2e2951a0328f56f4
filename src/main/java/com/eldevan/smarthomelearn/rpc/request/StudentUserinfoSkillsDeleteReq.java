package com.eldevan.smarthomelearn.rpc.request;

/**
 * 删除技能特长
 */
public class StudentUserinfoSkillsDeleteReq {
    /**
     * skillId 主键 ID
     */
    public Integer skillId;

}

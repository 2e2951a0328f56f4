package com.eldevan.smarthomelearn.rpc.request;

/**
 * 删除项目信息
 */
public class StudentUserinfoProjectsDeleteReq {
    /**
     * projectId 主键 ID
     */
    public Integer projectId;

}

package com.eldevan.smarthomelearn.rpc.request;

/**
 * 删除教育经历信息
 */
public class StudentUserinfoEdusDeleteReq {
    /**
     * eduId 主键 ID
     */
    public Integer eduId;

}

package com.eldevan.smarthomelearn.rpc.request;

/**
 * 删除语言信息
 */
public class StudentUserinfoLangsDeleteReq {
    /**
     * langId 主键ID
     */
    public Integer langId;

}

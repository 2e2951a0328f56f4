package com.eldevan.smarthomelearn.rpc.request;

/**
 *删除奖励信息
 */
public class StudentUserinfoAwardsDeleteReq {
    /**
     * awardId 主键 ID
     */
    public Integer awardId;

}

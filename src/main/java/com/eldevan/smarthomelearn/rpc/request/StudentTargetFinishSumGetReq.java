package com.eldevan.smarthomelearn.rpc.request;

/**
 *完成的小目标数量
 */
public class StudentTargetFinishSumGetReq {
    /**
     * userId 用户id
     */
    public Long userId;

}

/*
 * Holds one String userId, which may be null, as the parameter of a weekly target list query.
 */
package com.eldevan.smarthomelearn.rpc.request;

public class StudentTargetWeekListGetReq {
    /**
     * userId 小目标
     */
    public String userId;

}

package com.eldevan.smarthomelearn.rpc.request;

/**
 * 短视频
 */
public class StudentNewsVideoGetReq {
    //查询的 页码
    public String page;
    //每页查询的数量
    public String size;

}

package com.eldevan.smarthomelearn.rpc.request;

/**
 * Not Serializable, unlike the Login variant that has the same field.
 */
public class StudentIndexCourseGetcurrentbanneroptionGetReq {

    public Integer terminalType; //终端类型 0:专区首页  1:专区课程详情 2:专区培训营详情 3:课程直播中公告 4:直播答题回复、转发 5:未登录首页

}

package com.eldevan.smarthomelearn.rpc.request;

import java.io.Serializable;

public class MapQueryCourseinfoPostReq implements Serializable {
    public Long courseId;
    /**
     * type is a string, so level codes such as -1 are sent as text.
     */
    public String type; // 关卡类型：-1无课程 0普通关卡 1课程关卡 5发现关卡 6、9机关 7隐藏关

}
